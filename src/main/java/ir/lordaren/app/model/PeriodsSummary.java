package ir.lordaren.app.model;

/** One period of GET periods/summary/ with its totals. */
public class PeriodsSummary {
    private String title;
    private int month;
    private int year;
    private String payDate;
    private int totalPay;
    private int deductions;
    private int netSum;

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

    public int getTotalPay() {
        return totalPay;
    }

    public int getDeductions() {
        return deductions;
    }

    public int getNetSum() {
        return netSum;
    }
}
