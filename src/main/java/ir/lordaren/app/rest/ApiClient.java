/*
 * Builds the Retrofit instance used to call the payroll REST API, optionally adding HTTP Basic
 * credentials through an OkHttp interceptor. Each call creates a new OkHttp client and a new
 * Retrofit instance, stores it in the shared static field in place of any earlier one, and returns
 * it.
 */
package ir.lordaren.app.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://api.payroll-app.example/mobile/";

    /**
     * Overwritten on every getClient call, so it holds only the most recently built instance.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String username, String password) {

        // Lenient Gson accepts slightly malformed JSON instead of failing on it.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        OkHttpClient okHttpClient;
        // Credentials are added only when both values are non-null; if either is null, this code
        // adds no auth header to requests.
        if (username != null && password != null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new BasicAuthInterceptor(username, password))
                    .build();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }

        // The system property payroll.api, where set, replaces BASE_URL (e.g. the stub server here).
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("payroll.api", BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }

}
