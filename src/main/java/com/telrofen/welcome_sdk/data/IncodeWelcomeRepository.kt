package com.telrofen.welcome_sdk.data

import com.telrofen.welcome_sdk.data.local.PreferenceStore
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import com.telrofen.welcome_sdk.data.remote.beans.AntifraudResponse
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResponse
import com.telrofen.welcome_sdk.commons.utils.JsonResultParser
import com.telrofen.welcome_sdk.data.remote.beans.JsonResponseParser
import com.telrofen.welcome_sdk.data.remote.beans.RecordList
import com.telrofen.welcome_sdk.data.remote.beans.ResponseItems
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.TaxIdValidationResponse
import com.telrofen.welcome_sdk.tracking.events.InterviewEvent
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm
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

    // omni/add/user-consent; field names = the contract's parameter names; the reply's success key is hidden (ResponseSuccess.parse)
    fun addUserConsent(langISO639_2: String, langISO3166_1: String, consent: Boolean): Observable<ResponseSuccess> =
        remoteDataSource.addUserConsent(
            requireToken(),
            JSONObject().put("langISO639_2", langISO639_2).put("langISO3166_1", langISO3166_1).put("consent", consent)
                .toString().toRequestBody(JSON)
        ).map { ResponseSuccess.parse(it) }

    // api/validate/rfc; field name = the endpoint's term for the tax id
    fun validateRfc(rfc: String): Single<TaxIdValidationResponse> =
        remoteDataSource.validateRfc(requireToken(), JSONObject().put("rfc", rfc).toString().toRequestBody(JSON))
            .map { com.google.gson.Gson().fromJson(it.string(), TaxIdValidationResponse::class.java) }

    // omni/externalVerification/ekyb: the form's fields under their own names
    internal fun processEKYBChecks(form: EKYBForm): Observable<ResponseItems> =
        remoteDataSource.verifyEkyb(requireToken(), com.google.gson.Gson().toJson(form).toRequestBody(JSON))
            .map { ResponseItems.parse(it) }

    // omni/externalVerification/ekyc: the form's fields under their own names; the reply's checks as a record list
    internal fun processEKYCChecks(form: EKYCForm): Observable<RecordList> =
        remoteDataSource.verifyEkyc(requireToken(), com.google.gson.Gson().toJson(form).toRequestBody(JSON))
            .map { RecordList.parseRecords(it) }

    // omni/get/custom-fields: the session's custom fields as a map (the device-intelligence settings)
    fun getCustomConfig(): Single<Map<String, Any?>> =
        remoteDataSource.getCustomFields(requireToken())
            .map { JsonResultParser.toMap(JSONObject(it.string())) }

    // omni/process/government-validation: the presenter hands over no data, so the body is an empty JSON object
    fun processGovernmentValidation(): Observable<GovernmentValidationResponse> =
        remoteDataSource.processGovernmentValidation(requireToken(), JSONObject().toString().toRequestBody(JSON))
            .map { com.google.gson.Gson().fromJson(it.string(), GovernmentValidationResponse::class.java) }

    // omni/process/antifraud
    fun processAntifraud(): Observable<AntifraudResponse> =
        remoteDataSource.getAntifraudResult(requireToken())
            .map { com.google.gson.Gson().fromJson(it.string(), AntifraudResponse::class.java) }

    // omni/interview-events: the events under their own field names; an HTTP error status is an unsuccessful reply
    fun sendEvents(events: List<InterviewEvent>): Observable<ResponseSuccess> =
        remoteDataSource.postInterviewEvents(requireToken(), com.google.gson.Gson().toJson(events).toRequestBody(JSON))
            .map { response ->
                response.body()?.close()
                ResponseSuccess(response.isSuccessful)
            }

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
