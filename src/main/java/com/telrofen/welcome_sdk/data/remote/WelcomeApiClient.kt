package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.data.local.SecurePrefs
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.PageResult
import com.telrofen.welcome_sdk.data.remote.beans.Photo
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import timber.log.Timber

object WelcomeApiClient {

    private lateinit var client: DocumentApi

    /**
     * Uploads [body] with the given token, or a freshly obtained one when the token is blank.
     */
    fun uploadData(request: String?, body: RequestBody): Flow<ApiResult<ResponseBean>> = buildFlow(request) { url ->
        flow {
            val result: ApiResult<ResponseBean> = try {
                ApiResult.Success(ResponseBean.parse(client.signDocuments(url, body)))
            } catch (e: Exception) {
                Timber.e(e)
                ApiResult.Failure(e)
            }
            emit(result)
        }
    }

    /**
     * Loads the settings with the given token, or a freshly obtained one when the token is blank.
     */
    fun fetchSettings(request: String?): Flow<ApiResult<Photo>> = buildFlow(request) { url ->
        flow {
            val result: ApiResult<Photo> = try {
                ApiResult.Success(Photo.parse(client.generateUploadUrl(url)))
            } catch (e: Exception) {
                Timber.e(e)
                ApiResult.Failure(e)
            }
            emit(result)
        }
    }

    /**
     * Loads the profile with the given token, or a freshly obtained one when the token is blank.
     */
    fun loadProfile(request: String?): Flow<ApiResult<PageResult>> = buildFlow(request) { insert ->
        flow {
            val result: ApiResult<PageResult> = try {
                ApiResult.Success(PageResult.parse(client.getSignedDocuments(insert)))
            } catch (e: Exception) {
                Timber.e(e)
                ApiResult.Failure(e)
            }
            emit(result)
        }
    }

    /**
     * Sends [body] with the given token, or a freshly obtained one when the token is blank.
     */
    fun submitData(request: String?, body: RequestBody): Flow<ApiResult<ResponseBody>> = buildFlow(request) { value ->
        flow {
            val result: ApiResult<ResponseBody> = try {
                ApiResult.Success(client.signDocumentsQes(value, body))
            } catch (e: Exception) {
                Timber.e(e)
                ApiResult.Failure(e)
            }
            emit(result)
        }
    }

    private fun fetchBodyFlow(body: RequestBody): Flow<ApiResult<ResponseBean>> = flow {
        val result: ApiResult<ResponseBean> = try {
            val sourceBody: ResponseBody = client.startProcess(body)
            val response = ResponseBean.parse(sourceBody)
            Timber.d("", response)
            ApiResult.Success(response)
        } catch (e: Exception) {
            Timber.e(e)
            ApiResult.Failure(e)
        }
        emit(result)
    }

    /**
     * Emits [ApiResult.Loading], then the flow built by [function] for the token. A blank token is
     * replaced by one requested with the stored credential, which is then saved.
     */
    private fun <T> buildFlow(
        request: String?,
        function: suspend (value: String) -> Flow<ApiResult<T>>
    ): Flow<ApiResult<T>> {
        return flow {
            emit(ApiResult.Loading)
            if (request.isNullOrBlank()) {
                val credential = SecurePrefs.getStoredValue()
                if (credential.isNullOrBlank()) {
                    emit(ApiResult.Failure(Exception("")))
                    return@flow
                }
                val json = JSONObject()
                json.putOpt("", credential)
                val requestBody = json.toString().toRequestBody("".toMediaType())
                val response = fetchBodyFlow(requestBody).first()
                if (response !is ApiResult.Success) {
                    emit(ApiResult.Failure(Exception("")))
                    return@flow
                }
                val token = response.data.token
                val secondaryToken = response.data.secondaryToken
                if (secondaryToken != null) {
                    SecurePrefs.dispatch(
                        arrayOf<Any?>(secondaryToken),
                        1918907841,
                        -1918907841,
                        System.currentTimeMillis().toInt()
                    )
                }
                if (token.isNullOrBlank()) {
                    emit(ApiResult.Failure(Exception("")))
                    return@flow
                }
                SecurePrefs.save(token)
                emitAll(function(token))
            } else {
                emitAll(function(request))
            }
        }
    }

    /**
     * Loads the account page with the given token, or a freshly obtained one when the token is blank.
     */
    fun fetchAccount(request: String?): Flow<ApiResult<PageResult>> = buildFlow(request) { yi ->
        flow {
            val result: ApiResult<PageResult> = try {
                ApiResult.Success(PageResult.parse(client.getUnsignedDocuments(yi)))
            } catch (e: Exception) {
                Timber.e(e)
                ApiResult.Failure(e)
            }
            emit(result)
        }
    }

    fun setClient(context: DocumentApi) {
        client = context
    }

    fun getClient(): DocumentApi {
        return client
    }

    /** Op 1 (first + second), the only one callers use, hands out the client, or null while none is set. */
    @JvmStatic
    fun dispatch(args: Array<Any?>, first: Int, second: Int, salt: Int): Any? =
        if (first + second == 1 && ::client.isInitialized) client else null
}
