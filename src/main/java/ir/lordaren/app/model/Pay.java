package ir.lordaren.app.model;

import java.io.Serializable;

/** One pay period in the list that GET periods/ returns; its id opens the pay slip. */
public class Pay implements Serializable {
    /**
     * Pay is Serializable because the list travels in MainActivity's intent extra. Field names
     * must equal the server's JSON keys.
     */
    private int id;
    private String title;
    private int month;
    private int year;
    private String payDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getPayDate() {
        return payDate;
    }
}
