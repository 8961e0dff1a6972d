/*
 * Declares three Retrofit calls for a conference queue, each sending the caller's token in the
 * X-Incode-Hardware-Id header and returning the raw body for the caller to parse.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ConferenceQueueApi {

    @GET("omni/get/interviewer-info")
    Observable<ResponseBody> getInterviewerInfo(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * Retrofit leaves queueName out of the URL when it is null, and sends the RequestBody
     * unconverted.
     */
    @PUT("omni/queue/conference/add")
    Observable<ResponseBody> addToConferenceQueue(@Header("X-Incode-Hardware-Id") String omniToken,
                                                  @Query("queueName") String queueName,
                                                  @Body RequestBody body);

    @GET("omni/queue/conference/index")
    Observable<ResponseBody> getConferenceQueueIndex(@Header("X-Incode-Hardware-Id") String omniToken,
                                                     @Query("queueName") String queueName);
}
