package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi
import com.telrofen.welcome_sdk.data.remote.api.OmniApi
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The SDK server's calls, over the Retrofit APIs built for the configured base URL.
 */
class RemoteDataSource(
    private val omniApi: OmniApi,
    private val conferenceQueueApi: ConferenceQueueApi,
    private val secondOmniApi: OmniApi,
    private val secondConferenceQueueApi: ConferenceQueueApi,
    private val isForDocumentSdk: Boolean,
) {
    fun startOmniSession(body: RequestBody): Single<ResponseBody> = omniApi.startOmniSession(body)

    fun addName(token: String, body: RequestBody): Observable<ResponseBody> = omniApi.addName(token, body)

    fun addUserConsent(token: String, body: RequestBody): Observable<ResponseBody> = omniApi.addUserConsent(token, body)

    fun validateRfc(token: String, body: RequestBody): Single<ResponseBody> = omniApi.validateRfc(token, body)

    fun verifyEkyb(token: String, body: RequestBody): Observable<ResponseBody> = omniApi.verifyEkyb(token, body)

    fun getCustomFields(token: String): Single<ResponseBody> = omniApi.getCustomFields(token)

    fun verifyEkyc(token: String, body: RequestBody): Observable<ResponseBody> = omniApi.verifyEkyc(token, body)

    fun getScore(token: String): Observable<ResponseBody> = omniApi.getScore(token)

    fun processGovernmentValidation(token: String, body: RequestBody): Observable<ResponseBody> =
        omniApi.processGovernmentValidation(token, body)

    fun getAntifraudResult(token: String): Observable<ResponseBody> = omniApi.getAntifraudResult(token)

    fun postInterviewEvents(token: String, body: RequestBody): Observable<Response<ResponseBody>> =
        omniApi.postInterviewEvents(token, body)

    fun approveInterview(token: String, interviewId: String?): Observable<ResponseBody> =
        omniApi.approveInterview(token, interviewId)
}
