package ir.lordaren.app.model;

/** One period of GET periods/summary/: the pay period with its totals. */
public class PeriodsSummary extends Pay {
    private int totalPay;
    private int deductions;
    /**
     * This is taken from the server, not recomputed, e.g. 49,000,000 - 5,150,000 = 43,850,000 in
     * the tests.
     */
    private int netSum;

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
