/*
 * Fetches one pay slip by the id passed under ID and fills the screen from its JSON: a header of
 * the employee's details, the items split into payments and deductions, and the sums. The answer
 * arrives as a string and is read as a JsonObject, whose items array Gson then turns into PayItem
 * objects.
 */
package ir.lordaren.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import ir.lordaren.app.R;
import ir.lordaren.app.adapter.PayDebtAdapter;
import ir.lordaren.app.adapter.PayPaymentAdapter;
import ir.lordaren.app.model.PayItem;
import ir.lordaren.app.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One pay slip: the employee's details, the payments, the deductions (negative amounts) and the
 * sums.
 */
public class PayActivity extends AppCompatActivity {

    public static final String ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Retrofit on Android delivers onResponse on the main thread, so show() may touch the
        // views directly; an unsuccessful status leaves them unfilled.
        LoginActivity.api().getPay(getIntent().getStringExtra(ID)).enqueue(new Answer<String>(this) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    show(new Gson().fromJson(response.body(), JsonObject.class));
                }
            }
        });
    }

    /**
     * Each of the five header keys must be present: JsonObject.get gives null for a missing one,
     * and getAsString then throws.
     */
    private void show(JsonObject slip) {
        ((TextView) findViewById(R.id.tv_header)).setText(TextUtils.join("\n", new String[]{
                MyTools.getName(slip.get("firstName").getAsString(), slip.get("lastName").getAsString()),
                MyTools.getNationalCode(slip.get("nationalCode").getAsString()),
                MyTools.getDepartmentText(slip.get("department").getAsString()),
                MyTools.getBankAccountText(slip.get("bankAccount").getAsString()),
                MyTools.getPayDateText(slip.get("payDate").getAsString())}));

        List<PayItem> items = new Gson().fromJson(slip.get("items"), new TypeToken<List<PayItem>>() {
        }.getType());
        List<PayItem> payments = new ArrayList<>();
        List<PayItem> debts = new ArrayList<>();
        int sumPayment = 0;
        int sumDebt = 0;
        // An amount of zero counts as a payment, and deductions are summed as positives. For
        // example, amounts 45,000,000, 6,500,000, -3,150,000, -2,400,000 and -2,000,000 give
        // sumPayment 51,500,000 and sumDebt 7,550,000, so the net is 43,950,000.
        for (PayItem item : items) {
            if (item.getAmount() < 0) {
                debts.add(item);
                sumDebt -= item.getAmount();
            } else {
                payments.add(item);
                sumPayment += item.getAmount();
            }
        }
        ((ListView) findViewById(R.id.lv_payments)).setAdapter(new PayPaymentAdapter(this, payments));
        ((ListView) findViewById(R.id.lv_debts)).setAdapter(new PayDebtAdapter(this, debts));
        ((TextView) findViewById(R.id.tv_sums)).setText(getString(R.string.sums, MyTools.getSumPayment(sumPayment),
                MyTools.getSumDebt(sumDebt), MyTools.getPure(sumPayment - sumDebt)));
    }
}
