/*
 * Retrofit endpoints for the home and grid screens, each sending the stored token in the AuthKey
 * header. Calls come back unstarted, so callers choose enqueue or execute.
 */
package com.ixlarix.android.networks.api;

import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.networks.response.home.MoviesData;
import com.ixlarix.android.networks.response.home.Slider;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("v1/slider")
    Call<List<Slider>> slider(@Header("AuthKey") String authKey);

    @GET("v1/home")
    Call<List<HomeResponse>> home(@Header("AuthKey") String authKey);

    @GET("v1/genres")
    Call<List<String>> genres(@Header("AuthKey") String authKey);

    /**
     * Sends the push token as a form field; the Void body means only success or failure matters.
     */
    @FormUrlEncoded
    @POST("v1/token")
    Call<Void> token(@Header("AuthKey") String authKey, @Field("token") String firebaseToken);

    /**
     * GridMoviesViewModel starts at page 1 and asks for the next page until one comes back empty.
     */
    @GET("v1/movies")
    Call<MoviesData> movies(@Header("AuthKey") String authKey, @Query("tag") String tag, @Query("page") int page);
}
