/*
 * Turns API timestamps into display text of the form yyyy/mm/dd-HH:MM, converting the date part
 * from Gregorian to Jalali with integer day-count arithmetic; a reverse conversion is also
 * provided. getDateTime joins getDate and getTime, and each of these parses the same input string
 * on its own.
 */
package ir.lordaren.app.tools;

public class DateConverter {

    public static String getDateTime(String s) {
        // For "2021-01-10T13:31:24.709832" this yields "1399/10/21-13:31".
        return getDate(s) + "-" + getTime(s);
    }

    public static String getDate(String s) {
        // 2021-01-10T13:31:24.709832
        String date = s.split("T")[0];
        // Expects year-month-day digits before the "T". A missing part throws
        // ArrayIndexOutOfBoundsException, and non-digit text throws NumberFormatException.
        String arrayDate[] = date.split("-");
        int dateNumber[] = gregorian_to_jalali(Integer.parseInt(arrayDate[0]), Integer.parseInt(arrayDate[1]), Integer.parseInt(arrayDate[2]));
        String myDate = dateNumber[0] + "/";
        // Month and day are zero-padded to two digits; the year is printed unchanged.
        if (dateNumber[1] < 10) {
            myDate += "0" + dateNumber[1] + "/";
        } else {
            myDate += dateNumber[1] + "/";
        }
        if (dateNumber[2] < 10) {
            myDate += "0" + dateNumber[2];
        } else {
            myDate += dateNumber[2];
        }
        return myDate;
    }

    public static String getTime(String s) {
        // Relies on fixed positions, where characters 11 to 15 are "HH:MM". Input shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        return s.substring(11, 16);
    }

    public static int[] gregorian_to_jalali(int gy, int gm, int gd) {
        int g_d_m[] = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // gy's own leap day enters the leap-year count only for dates after February.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + (((gy2 + 3) / 4)) - (((gy2 + 99) / 100)) + (((gy2 + 399) / 400)) + gd + g_d_m[gm - 1];
        // Each whole block of 12053 days adds 33 years, then each block of 1461 days adds 4 years.
        // For 2021-01-10 the day count is 1093832, which leaves 9062 after 90 blocks and 296 after
        // six more, so jy becomes 1399.
        int jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += ((days - 1) / 365);
            days = ((days - 1) % 365);
        }
        // The first six months have 31 days each, 186 in total, and the rest have 30. Day 296
        // gives month 7 + 110/30 = 10 and day 1 + 110 % 30 = 21.
        int jm = (days < 186) ? 1 + (days / 31) : 7 + ((days - 186) / 30);
        int jd = 1 + ((days < 186) ? (days % 31) : ((days - 186) % 30));
        return new int[]{jy, jm, jd};
    }

    public static int[] jalali_to_gregorian(int jy, int jm, int jd) {
        int jy2 = jy + 1595;
        int days = -355668 + (365 * jy2) + ((jy2 / 33) * 8) + (((jy2 % 33) + 3) / 4) + jd + ((jm < 7) ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        int gy, gm, gd;
        gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += ((days - 1) / 365);
            days = ((days - 1) % 365);
        }
        int t = (gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0) ? 29 : 28;
        int g_d_m[] = {0, 31, t, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        gd = days + 1;
        // g_d_m[0] is 0, so the loop always reaches at least month 1. It stops at the first month
        // whose length is not smaller than the remaining day number.
        for (gm = 0; gm < 13 && gd > g_d_m[gm]; gm++) {
            gd -= g_d_m[gm];
        }
        return new int[]{gy, gm, gd};
    }

}
