/*
 * Runs the real screens under Robolectric against a PayrollStub HTTP server, started once for the
 * class on a free loopback port. Each test sets text and performs clicks, then polls with await
 * until the asynchronous answer reaches the views. next() follows the intent a screen started and
 * builds the target screen from it. The server's data lives for the whole class, so a message sent
 * or a password changed in one test stays for later tests. The 1000dp screen height gives the
 * lists room to lay out the rows that the getChildCount checks count.
 */
package ir.lordaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lordaren.app.activity.ForgotPasswordActivity;
import ir.lordaren.app.activity.LoginActivity;
import ir.lordaren.app.activity.MainActivity;
import ir.lordaren.app.activity.MessagesActivity;
import ir.lordaren.app.activity.PayActivity;
import ir.lordaren.app.activity.PeriodsSummaryActivity;
import ir.lordaren.app.tools.MyTools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.PayrollStub;

/** The screens end to end against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScreensTest {

    private static PayrollStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 lets the system pick a free port, read back through port() for the base URL.
        stub = new PayrollStub(0);
        System.setProperty("payroll.api", "http://127.0.0.1:" + stub.port() + "/mobile/");
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds: the answers arrive from OkHttp's thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about ten seconds; each round idles the main looper
        // so that callbacks posted there run.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("no answer in time", i < 200);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the condition holds runs any work still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        // Only starts the call; callers wait for its answer themselves.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static MainActivity main() throws InterruptedException {
        LoginActivity login = signIn("rezaei", "pass1234");
        // LoginActivity finishes only on a successful answer, so finishing means the main screen
        // was started.
        await(login::isFinishing);
        return next(login, MainActivity.class);
    }

    private static <T extends Activity> T fromDrawer(int position, Class<T> screen) throws InterruptedException {
        MainActivity main = main();
        ListView drawer = main.findViewById(R.id.lv_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        return next(main, screen);
    }

    private static RecyclerView loaded(RecyclerView list, int rows) throws InterruptedException {
        // Each load puts a new adapter on the list, so waiting for an adapter with this many rows
        // waits for the load whose answer has them.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void signInShowsOwnPays() throws Exception {
        RecyclerView pays = main().findViewById(R.id.rv_pays);
        assertEquals(2, pays.getChildCount());
        assertEquals("حقوق مهر", text(pays.getChildAt(0), R.id.tv_title));
        assertEquals(MyTools.getDateText(7, 1405, "تاریخ دوره: "), text(pays.getChildAt(0), R.id.tv_date));
        assertEquals(MyTools.getPayDateText("1405/07/30"), text(pays.getChildAt(0), R.id.tv_pay_date));
    }

    @Test
    public void wrongPasswordIsToldAndNothingOpens() throws Exception {
        LoginActivity login = signIn("rezaei", "wrong");
        await(() -> !text(login, R.id.tv_error).isEmpty());
        assertEquals(login.getString(R.string.login_failed), text(login, R.id.tv_error));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void drawerListsScreensAndOpensThem() throws Exception {
        MainActivity main = main();
        ListView drawer = main.findViewById(R.id.lv_drawer);
        assertEquals(3, drawer.getChildCount());
        assertEquals(main.getString(R.string.periods_summary), text(drawer.getChildAt(1), R.id.tvDrawerTitle));
        ImageView icon = drawer.getChildAt(2).findViewById(R.id.ivDrawerIcon);
        assertEquals(R.drawable.ic_messages, shadowOf(icon.getDrawable()).getCreatedFromResId());
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        assertEquals(MessagesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payTapShowsItsSlip() throws Exception {
        MainActivity main = main();
        ((RecyclerView) main.findViewById(R.id.rv_pays)).getChildAt(0).performClick();
        PayActivity pay = next(main, PayActivity.class);
        // tv_sums is set last in PayActivity.show(), so a non-empty text means the header and both
        // lists are filled too.
        await(() -> !text(pay, R.id.tv_sums).isEmpty());
        assertEquals(MyTools.getName("علی", "رضایی") + "\n" + MyTools.getNationalCode("0012345678") + "\n"
                + MyTools.getDepartmentText("اداره مالی") + "\n" + MyTools.getBankAccountText("0101234567001")
                + "\n" + MyTools.getPayDateText("1405/07/30"), text(pay, R.id.tv_header));

        ListView payments = pay.findViewById(R.id.lv_payments);
        // Of the first pay's five items, the two positive ones become payments and the three
        // negative ones deductions.
        assertEquals(2, payments.getChildCount());
        assertEquals("6,500,000", text(payments.getChildAt(1), R.id.tv_pay_listview_amount));
        ListView debts = pay.findViewById(R.id.lv_debts);
        assertEquals(3, debts.getChildCount());
        assertEquals("3,150,000", text(debts.getChildAt(0), R.id.tv_pay_listview_amount));
        View loan = debts.getChildAt(2);
        assertEquals("2,000,000", text(loan, R.id.tv_debt_listview_amount));
        assertEquals(MyTools.getRemainTitle(), text(loan, R.id.tv_debt_listview_subtitle));
        assertEquals("18,000,000", text(loan, R.id.tv_debt_listview_remain));

        // The sums follow from the items: 45,000,000 plus 6,500,000 paid, 3,150,000 plus 2,400,000
        // plus 2,000,000 deducted, and their difference as the net.
        assertEquals(pay.getString(R.string.sums, "51,500,000", "7,550,000", "43,950,000"), text(pay, R.id.tv_sums));
    }

    @Test
    public void periodsSummaryTotalsEachPeriod() throws Exception {
        PeriodsSummaryActivity screen = fromDrawer(1, PeriodsSummaryActivity.class);
        // The summary screen's list has no id, so it is taken as the first child of the content
        // view.
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The server computes the second period's totals from its items: 45,000,000 + 4,000,000 =
        // 49,000,000 paid, 3,150,000 + 2,000,000 = 5,150,000 deducted, net 43,850,000.
        View second = loaded((RecyclerView) content, 2).getChildAt(1);
        assertEquals("حقوق آبان", text(second, R.id.tv_title));
        assertEquals(MyTools.getDateText(8, 1405, ""), text(second, R.id.text_date_value));
        assertEquals("1405/08/30", text(second, R.id.text_upload_date_value));
        assertEquals("49,000,000", text(second, R.id.text_pay_amount_value));
        assertEquals("5,150,000", text(second, R.id.text_deductions_value));
        assertEquals("43,850,000", text(second, R.id.text_netsum_value));
    }

    private static boolean bold(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.text_body)).getTypeface();
        // Tests only the BOLD bit of the body text's typeface style, so BOLD_ITALIC counts as bold
        // too.
        return (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void messagesShowUnreadInBoldAndSendAnother() throws Exception {
        MessagesActivity screen = fromDrawer(2, MessagesActivity.class);
        // Row 0 is the employee's own message, marked read; row 1 came from the office marked
        // unread, and only that one is bold.
        RecyclerView list = loaded(screen.findViewById(R.id.rv_messages), 2);
        assertEquals("1405/08/30-13:31", text(list.getChildAt(1), R.id.text_date));
        assertTrue(bold(list.getChildAt(1)));
        assertFalse(bold(list.getChildAt(0)));

        type(screen, R.id.et_message, "درخواست گواهی کسر از حقوق");
        screen.findViewById(R.id.btn_send).performClick();
        // After a successful send the screen reloads, so a third row at the end is the sent
        // message.
        loaded(list, 3);
        assertEquals("درخواست گواهی کسر از حقوق", text(list.getChildAt(2), R.id.text_body));
    }

    /**
     * Set by requestCode and used by reset; JUnit makes a new instance per test, so it never
     * carries over between tests.
     */
    private ForgotPasswordActivity forgot;

    /** Requests a code on a new forgot-password screen; returns the code that the SMS stand-in printed. */
    private String requestCode(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot).performClick();
        forgot = next(login, ForgotPasswordActivity.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server runs in this JVM and prints the SMS text to System.out, so the output is
        // captured here and restored in finally, even if the wait fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            type(forgot, R.id.et_username, "ahmadi");
            type(forgot, R.id.et_mobile, mobile);
            forgot.findViewById(R.id.btn_request).performClick();
            // The server prints before it sends the answer, so once the status shows, the code is
            // already in the buffer.
            await(() -> !text(forgot, R.id.tv_status).isEmpty());
        } finally {
            System.setOut(out);
        }
        // \D* skips the words before the code, and the group takes the code's digits: five,
        // zero-padded.
        Matcher code = Pattern.compile("SMS to 09351234567: \\D*(\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        return code.group(1);
    }

    private String reset(String code, String password) throws InterruptedException {
        // Cleared first because it still holds the request's status, and the wait below looks for
        // a new non-empty one.
        type(forgot, R.id.tv_status, "");
        type(forgot, R.id.et_code, code);
        type(forgot, R.id.et_new_password, password);
        forgot.findViewById(R.id.btn_reset).performClick();
        await(() -> !text(forgot, R.id.tv_status).isEmpty());
        return text(forgot, R.id.tv_status);
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() throws Exception {
        // The mobile is typed in Persian digits, so this also checks that the screen converts them
        // before sending.
        String code = requestCode("۰۹۳۵۱۲۳۴۵۶۷");
        assertEquals(forgot.getString(R.string.code_sent), text(forgot, R.id.tv_status));
        assertEquals(forgot.getString(R.string.password_changed), reset(code, "tazeh-1405"));
        // Signing in with the new password must succeed, which shows the server stored it.
        LoginActivity login = signIn("ahmadi", "tazeh-1405");
        await(login::isFinishing);
    }

    @Test
    public void forgotPasswordRefusesAWrongCode() throws Exception {
        requestCode("09351234567");
        // A code is requested first, so the refusal comes from the check of the code, not from a
        // missing request.
        assertEquals(forgot.getString(R.string.wrong_code), reset("wrong", "tazeh"));
    }
}
