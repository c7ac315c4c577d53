/*
 * Builds display strings for pay screens. The text methods put a fixed label before their
 * argument, the integer methods group digits with separators, and faToEn turns Extended
 * Arabic-Indic digits into ASCII digits. Every method is static and keeps no state between calls.
 */
package ir.lordaren.app.tools;

import java.text.DecimalFormat;

public class MyTools {

    /**
     * Appends to prefix a fixed label chosen by paymentMonth from 1 to 12, then a fixed separator
     * and the year. A month outside 1 to 12 adds no label, but the separator and year are still
     * appended. A null prefix becomes the text "null" through concatenation.
     */
    public static String getDateText(int paymentMonth, int paymentYear, String prefix) {
        switch (paymentMonth) {
            case 1:
                prefix += "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646";
                break;
            case 2:
                prefix += "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a";
                break;
            case 3:
                prefix += "\u062e\u0631\u062f\u0627\u062f";
                break;
            case 4:
                prefix += "\u062a\u06cc\u0631";
                break;
            case 5:
                prefix += "\u0645\u0631\u062f\u0627\u062f";
                break;
            case 6:
                prefix += "\u0634\u0647\u0631\u06cc\u0648\u0631";
                break;
            case 7:
                prefix += "\u0645\u0647\u0631";
                break;
            case 8:
                prefix += "\u0622\u0628\u0627\u0646";
                break;
            case 9:
                prefix += "\u0622\u0630\u0631";
                break;
            case 10:
                prefix += "\u062f\u06cc";
                break;
            case 11:
                prefix += "\u0628\u0647\u0645\u0646";
                break;
            case 12:
                prefix += "\u0627\u0633\u0641\u0646\u062f";
                break;
        }
        prefix += " \u0645\u0627\u0647 \u0633\u0627\u0644 ";
        prefix += paymentYear;
        return prefix;
    }

    public static String getBankAccountText(String bankAccountNumber) {
        return "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628: " + bankAccountNumber;
    }

    public static String getPayDateText(String payDate) {
        return "\u062a\u0627\u0631\u06cc\u062e \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc: " + payDate;
    }

    public static String getDepartmentText(String department) {
        return "\u0646\u0627\u0645 \u0633\u0627\u0632\u0645\u0627\u0646: " + department;
    }

    /**
     * A null fullName or lastName appears as "null" in the result.
     */
    public static String getName(String fullName, String lastName) {
        return "\u0646\u0627\u0645: " + fullName + " " + lastName;
    }

    public static String getNationalCode(String nationalCode) {
        return "\u06a9\u062f \u0645\u0644\u06cc: " + nationalCode;
    }

    public static String getSumPayment(int sumPayment) {
        // The pattern groups digits by three, and grouping continues past the pattern's length.
        // For example, 1234567 becomes "1,234,567" and -5000 becomes "-5,000". The separator
        // symbol comes from the default locale, and a new formatter is built on each call.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(sumPayment);
    }

    public static String getSumDebt(int sumDebt) {
        // Formats exactly as getSumPayment does.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(sumDebt);
    }

    public static String getPure(int pure) {
        // Formats exactly as getSumPayment does.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(pure);
    }

    public static String getFormatedNum(int num) {
        // Formats exactly as getSumPayment does.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(num);
    }

    public static String getRemainTitle() {
        return "\u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647: ";
    }

    public static String faToEn(String str) {
        // Each of the ten code points U+06F0 to U+06F9 is replaced by the ASCII digit of the same
        // value, so U+06F1 followed by U+06F4 becomes "14". Other characters, including
        // Arabic-Indic digits U+0660 to U+0669, are left unchanged. A null str throws
        // NullPointerException.
        str = str.replace("\u06f0", "0");
        str = str.replace("\u06f1", "1");
        str = str.replace("\u06f2", "2");
        str = str.replace("\u06f3", "3");
        str = str.replace("\u06f4", "4");
        str = str.replace("\u06f5", "5");
        str = str.replace("\u06f6", "6");
        str = str.replace("\u06f7", "7");
        str = str.replace("\u06f8", "8");
        str = str.replace("\u06f9", "9");
        return str;
    }

}
