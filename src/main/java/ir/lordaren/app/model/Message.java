package ir.lordaren.app.model;

/**
 * A message between the employee and the office; time is an ISO timestamp such as
 * 2021-01-10T13:31:24.709832.
 */
public class Message {
    private String sender;
    private String recipient;
    private String time;
    private String message;
    /**
     * This is the server's read flag. The messages screen shows messages whose flag is false in
     * bold.
     */
    private boolean read;

    public String getSender() {
        return sender;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }
}
