/*
 * Checks the pure helpers of DateConverter and MyTools against fixed inputs and expected outputs.
 */
package ir.lordaren.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ir.lordaren.app.tools.DateConverter;
import ir.lordaren.app.tools.MyTools;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void convertsDatesBothWays() {
        // gregorian_to_jalali gives the Jalali year, month and day, and jalali_to_gregorian maps
        // such a triple back.
        assertArrayEquals(new int[]{1399, 10, 21}, DateConverter.gregorian_to_jalali(2021, 1, 10));
        assertArrayEquals(new int[]{1403, 1, 1}, DateConverter.gregorian_to_jalali(2024, 3, 20));
        assertArrayEquals(new int[]{2021, 1, 10}, DateConverter.jalali_to_gregorian(1399, 10, 21));
        assertArrayEquals(new int[]{2024, 12, 31}, DateConverter.jalali_to_gregorian(1403, 10, 11));
        // getDateTime turns the date part into Jalali, keeps hours and minutes, and drops the
        // seconds and their fraction.
        assertEquals("1400/01/05-08:04", DateConverter.getDateTime("2021-03-25T08:04:00.5"));
    }

    @Test
    public void namesMonthsOneToTwelveOnly() {
        // A month outside 1 to 12 still gives the prefix and the year, with the same text for 0
        // and 13 and unlike any named month.
        String none = MyTools.getDateText(13, 1405, "P");
        assertTrue(none.startsWith("P") && none.endsWith(" 1405"));
        assertEquals(none, MyTools.getDateText(0, 1405, "P"));
        Set<String> names = new HashSet<>();
        for (int month = 1; month <= 12; month++) {
            names.add(MyTools.getDateText(month, 1405, "P"));
        }
        assertEquals(12, names.size());
        assertFalse(names.contains(none));
    }

    @Test
    public void mapsPersianDigitsOnly() {
        assertEquals("09121234567", MyTools.faToEn("۰۹۱۲۱۲۳۴۵۶۷"));
        // Only Persian digits are mapped; Arabic-Indic ones are left as they are.
        assertEquals("٠٩12", MyTools.faToEn("٠٩۱۲"));
    }

    @Test
    public void groupsAmountsByThree() {
        assertEquals("1,234,567,890", MyTools.getFormatedNum(1234567890));
        assertEquals("-50,000", MyTools.getPure(-50000));
    }
}
