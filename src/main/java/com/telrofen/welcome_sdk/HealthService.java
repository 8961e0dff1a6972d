/*
 * Retrofit interface for a single GET to the health path, sending the API key and version as
 * headers.
 */
package com.telrofen.welcome_sdk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface HealthService {
    @GET("health")
    Observable<ResponseBody> checkHealth(@Header("x-api-key") String apiKey, @Header("api-version") String version);
}
