/*
 * Runs the two-step password reset. One button asks for an SMS code with the typed username and
 * mobile. The other sends the username, that code and the new password as a form. Both calls share
 * one API object made at creation, and status() turns each answer into the success or failure line
 * in tvStatus; a network failure shows a toast instead.
 */
package ir.lordaren.app.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.lordaren.app.R;
import ir.lordaren.app.rest.ApiClient;
import ir.lordaren.app.rest.ApiInterface;
import ir.lordaren.app.tools.MyTools;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server to send a code by SMS to the employee's mobile, then sets a new password with that
 * code.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Kept as a field so the callbacks made by status() can write to it after onCreate returns.
     */
    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        EditText etUsername = findViewById(R.id.et_username);
        EditText etMobile = findViewById(R.id.et_mobile);
        EditText etCode = findViewById(R.id.et_code);
        EditText etNewPassword = findViewById(R.id.et_new_password);
        tvStatus = findViewById(R.id.tv_status);
        // Made with null credentials, as this screen opens from the login screen before any
        // sign-in.
        ApiInterface api = ApiClient.getClient(null, null).create(ApiInterface.class);

        // faToEn turns Persian digits in the mobile into ASCII digits; the new password, unlike
        // the other fields, is sent untrimmed.
        findViewById(R.id.btn_request).setOnClickListener(v -> api
                .resetPassRequest(etUsername.getText().toString().trim(),
                        MyTools.faToEn(etMobile.getText().toString().trim()))
                .enqueue(status(R.string.code_sent, R.string.mobile_mismatch)));
        findViewById(R.id.btn_reset).setOnClickListener(v -> api
                .resetPass(new FormBody.Builder()
                        .add("username", etUsername.getText().toString().trim())
                        .add("code", etCode.getText().toString().trim())
                        .add("password", etNewPassword.getText().toString()).build())
                .enqueue(status(R.string.password_changed, R.string.wrong_code)));
    }

    /** Tells the answer: the success text, or the failure text when the server refuses. */
    private Answer<String> status(int success, int failure) {
        return new Answer<String>(this) {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any non-2xx status gives the failure text; answers to repeated presses may
                // arrive in any order, and the last one to arrive stays.
                tvStatus.setText(response.isSuccessful() ? success : failure);
            }
        };
    }
}
