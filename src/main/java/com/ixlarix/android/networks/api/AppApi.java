/*
 * Retrofit service with two GET calls, each sending the caller's key in an AuthKey header:
 * blacklist returns a list of strings, and version also sends platform and version as query
 * parameters and returns a VersionResponse.
 */
package com.ixlarix.android.networks.api;

import com.ixlarix.android.networks.response.app.VersionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AppApi {
    @GET("v1/blacklist")
    Call<List<String>> blacklist(@Header("AuthKey") String authKey);

    @GET("v1/version")
    Call<VersionResponse> version(@Header("AuthKey") String authKey, @Query("platform") String platform, @Query("version") String version);
}
