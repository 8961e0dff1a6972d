package com.telrofen.welcome_sdk.data

import com.telrofen.welcome_sdk.data.local.PreferenceStore
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import com.telrofen.welcome_sdk.data.remote.beans.JsonResponseParser
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The onboarding session's server calls; holds the session token the server hands out.
 */
class IncodeWelcomeRepository(
    private val preferenceStore: PreferenceStore,
    private val remoteDataSource: RemoteDataSource,
) {
    private var token: String? = null
    private var interviewId: String? = null

    fun getToken(): String? = token

    fun getInterviewId(): String? = interviewId

    val imagesDirectory: java.io.File
        get() = preferenceStore.picturesDir!!

    fun startOnboardingSession(body: JSONObject): Single<JsonResponseParser> =
        remoteDataSource.startOmniSession(body.toString().toRequestBody(JSON))
            .map { JsonResponseParser.parse(it) }
            .doOnSuccess {
                token = it.json.optString("token").ifEmpty { null }
                interviewId = it.json.optString("interviewId").ifEmpty { interviewId }
            }

    fun addName(name: String): Observable<ResponseSuccess> =
        remoteDataSource.addName(requireToken(), JSONObject().put("name", name).toString().toRequestBody(JSON))
            .map { ResponseSuccess(JsonResponseParser.parse(it).json.optBoolean("success")) }

    fun getScore(): Observable<JsonResponseParser> =
        remoteDataSource.getScore(requireToken()).map { JsonResponseParser.parse(it) }

    fun finishOnboarding(): Observable<ResponseSuccess> =
        remoteDataSource.approveInterview(requireToken(), interviewId)
            .map { ResponseSuccess(JsonResponseParser.parse(it).json.optBoolean("success")) }

    private fun requireToken(): String = token ?: throw IllegalStateException("No onboarding session")

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
