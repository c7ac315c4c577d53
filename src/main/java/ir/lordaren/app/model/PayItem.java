package ir.lordaren.app.model;

/**
 * One line of a pay slip: payments have a positive amount, deductions a negative one; remain is a
 * loan's remaining balance, or -1 for a plain row.
 */
public class PayItem {
    private String title;
    /**
     * The sign decides where PayActivity shows the item: below zero is a deduction, zero or above
     * is a payment.
     */
    private int amount;
    private int remain;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getRemain() {
        return remain;
    }
}
