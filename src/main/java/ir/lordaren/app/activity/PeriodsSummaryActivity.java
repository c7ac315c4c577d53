/*
 * Shows one row per period from the summary call. The RecyclerView is built in code and set as the
 * whole content view, with no layout file. The answer string is parsed by Gson into PeriodsSummary
 * objects and handed to the adapter; an unsuccessful status leaves the list without an adapter.
 */
package ir.lordaren.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.lordaren.app.adapter.AdapterPeriodsSummary;
import ir.lordaren.app.model.PeriodsSummary;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** The signed-in employee's periods, one row each with its totals. */
public class PeriodsSummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvSummary = new RecyclerView(this);
        rvSummary.setLayoutManager(new LinearLayoutManager(this));
        // Having no id, this list is found by ScreensTest as the first child of
        // android.R.id.content.
        setContentView(rvSummary);
        LoginActivity.api().getPeriodsSummary().enqueue(new Answer<String>(this) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    List<PeriodsSummary> list = new Gson().fromJson(response.body(),
                            new TypeToken<List<PeriodsSummary>>() {
                            }.getType());
                    rvSummary.setAdapter(new AdapterPeriodsSummary(list, PeriodsSummaryActivity.this));
                }
            }
        });
    }
}
