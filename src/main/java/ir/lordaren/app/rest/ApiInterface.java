/*
 * Declares the API's endpoints as Retrofit calls, resolved against the base URL set in ApiClient.
 * getPays is parsed into PaysResponse by the Gson converter, while every other method returns the
 * raw body as a String through the scalars converter. Paths have no leading slash, so they are
 * appended to the base URL's path.
 */
package ir.lordaren.app.rest;

import ir.lordaren.app.model.PaysResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("periods/")
    Call<PaysResponse> getPays();

    /**
     * The id is URL-encoded into the path segment; for example "12" requests periods/12.
     */
    @GET("periods/{id}")
    Call<String> getPay(@Path("id") String id);

    @GET("periods/summary/")
    Call<String> getPeriodsSummary();

    @GET("messages/")
    Call<String> getMessages();

    @POST("messages/")
    Call<String> sendMessage(@Body RequestBody body);

    @POST("reset_password/")
    Call<String> resetPass(@Body RequestBody body);

    @GET("reset_password")
    Call<String> resetPassRequest(@Query("username") String username, @Query("mobile") String mobile);

}
