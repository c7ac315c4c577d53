/*
 * Lists the signed-in employee's messages and sends new ones. load() fetches the list as a JSON
 * string, parses it with Gson into Message objects and puts a new adapter on the list. It runs
 * once at creation and again after each successful send, so a sent text appears only once the
 * server lists it.
 */
package ir.lordaren.app.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.lordaren.app.R;
import ir.lordaren.app.adapter.AdapterMessages;
import ir.lordaren.app.model.Message;

import java.util.List;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

/** The messages between the employee and the office, and a field to send one. */
public class MessagesActivity extends AppCompatActivity {

    /**
     * A field so that load()'s callback, which runs after onCreate, can set the adapter.
     */
    private RecyclerView rvMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        rvMessages = findViewById(R.id.rv_messages);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        EditText etMessage = findViewById(R.id.et_message);

        // The text is sent as typed, even when empty; on a failed send the field keeps it for
        // another try.
        findViewById(R.id.btn_send).setOnClickListener(v -> LoginActivity.api()
                .sendMessage(new FormBody.Builder().add("message", etMessage.getText().toString()).build())
                .enqueue(new Answer<String>(this) {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            etMessage.setText("");
                            load();
                        }
                    }
                }));
        load();
    }

    private void load() {
        LoginActivity.api().getMessages().enqueue(new Answer<String>(this) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The anonymous TypeToken subclass carries the generic List<Message> type,
                    // which a plain class literal cannot express.
                    List<Message> list = new Gson().fromJson(response.body(), new TypeToken<List<Message>>() {
                    }.getType());
                    rvMessages.setAdapter(new AdapterMessages(list, MessagesActivity.this));
                }
            }
        });
    }
}
