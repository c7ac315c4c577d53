/*
 * Signs in by asking for the pays list with the typed credentials. A successful answer both
 * accepts them and gives the list, which goes to the main screen as a Serializable extra. Only
 * then are the credentials kept in static fields, from which api() makes the client that the other
 * screens call through.
 */
package ir.lordaren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.lordaren.app.R;
import ir.lordaren.app.model.PaysResponse;
import ir.lordaren.app.rest.ApiClient;
import ir.lordaren.app.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The launcher: signs in with the pays list, whose answer opens the main screen or tells a wrong
 * username or password.
 */
public class LoginActivity extends AppCompatActivity {

    /** The signed-in employee's credentials, used by every later screen's calls. */
    private static String username, password;

    /**
     * Makes a new client on each call from the kept credentials; both are null before a successful
     * sign-in.
     */
    static ApiInterface api() {
        return ApiClient.getClient(username, password).create(ApiInterface.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText etUsername = findViewById(R.id.et_username);
        EditText etPassword = findViewById(R.id.et_password);
        TextView tvError = findViewById(R.id.tv_error);

        findViewById(R.id.tv_forgot).setOnClickListener(
                v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String user = etUsername.getText().toString().trim();
            String pass = etPassword.getText().toString();
            // Uses the typed values, not api(), because the kept ones change only after this call
            // succeeds; inside the lambda, this is still the activity.
            ApiClient.getClient(user, pass).create(ApiInterface.class).getPays()
                    .enqueue(new Answer<PaysResponse>(this) {
                        @Override
                        public void onResponse(Call<PaysResponse> call, Response<PaysResponse> response) {
                            if (!response.isSuccessful()) {
                                // Any non-2xx status shows this same error, whatever its cause.
                                tvError.setText(R.string.login_failed);
                                return;
                            }
                            username = user;
                            password = pass;
                            startActivity(new Intent(LoginActivity.this, MainActivity.class)
                                    .putExtra(MainActivity.PAYS, response.body()));
                            // Finishing takes the login screen off the back stack, so Back from
                            // the main screen does not return to it.
                            finish();
                        }
                    });
        });
    }
}
