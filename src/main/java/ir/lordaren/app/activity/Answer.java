package ir.lordaren.app.activity;

import android.content.Context;
import android.widget.Toast;

import ir.lordaren.app.R;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Retrofit callback whose screen handles the server's answer; a failed connection is told in a
 * toast.
 */
abstract class Answer<T> implements Callback<T> {

    private Context context;

    Answer(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Every failed call shows the same long toast, whatever the screen. The screen itself is
        // left as it was.
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
