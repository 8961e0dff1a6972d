package com.core.commons.repository.bazarvoice

import com.core.commons.dto.bazarvoiceMedia.ItemMediaResponse
import com.core.commons.mappers.bazarvoice.toDomain
import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class BazarVoiceMediaRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String,
) : BazarVoiceMediaRepository {

    /**
     * Works in three stages: send the request, read the response into an intermediate Result, then
     * convert only a success to the domain type.
     */
    override suspend fun getMedia(
        productId: String?,
        category: String?,
        after: String?,
    ): Result<BazarVoiceItems, DataError.Network> {
        val apiURL = "v1/media"
        // Both filters use the "filter" key, so when productId and category are both given, each
        // is sent as its own parameter. Null arguments add no parameter.
        val queryParams = buildList {
            productId?.let { add("filter" to "productId:$it") }
            category?.let { add("filter" to "category:$it") }
            after?.let { add("after" to it) }
        }
        // Only the network call is covered here; each failure is reported to Dynatrace and returns
        // early, so the stages below always have a response to read.
        val response = try {
            httpClient.get(urlString = urlRoute(baseUrl, apiURL)) {
                queryParams.forEach { (key, value) ->
                    parameter(key, value)
                }
            }
        } catch (e: UnresolvedAddressException) {
            Dynatrace.reportError(apiURL, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            Dynatrace.reportError(apiURL, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: JsonConvertException) {
            Dynatrace.reportError(apiURL, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: Exception) {
            Dynatrace.reportError(apiURL, e)
            // Propagates cancellation instead of turning it into an error result
            coroutineContext.ensureActive()
            e.printStackTrace()
            return Result.Error(DataError.Network.UNKNOWN)
        }

        // Failures while reading the body are only printed, not reported to Dynatrace as request
        // failures are.
        val result: Result<ItemMediaResponse, DataError.Network> = try {
            // For example, 204 passes to the content type check, 404 falls to else and gives
            // UNKNOWN, and 503 gives SERVER_ERROR.
            when (response.status.value) {
                in 200..299 -> {
                    val contentType = response.contentType()
                    // A missing Content-Type header or a type such as XML yields
                    // SERIALIZATION_ERROR without reading the body, while HTML and plain text
                    // bodies are still decoded as ItemMediaResponse.
                    if (contentType != null && (
                            contentType.match(ContentType.Application.Json) ||
                                contentType.match(ContentType.Text.Html) ||
                                contentType.match(ContentType.Text.Plain)
                            )
                    ) {
                        Result.Success(response.body<ItemMediaResponse>())
                    } else {
                        Result.Error(DataError.Network.SERIALIZATION_ERROR)
                    }
                }

                401 -> Result.Error(DataError.Network.UNAUTHORIZED)
                409 -> Result.Error(DataError.Network.CONFLICTS)
                408 -> Result.Error(DataError.Network.REQUEST_TIMEOUT)
                429 -> Result.Error(DataError.Network.TOO_MANY_REQUESTS)
                in 500..599 -> Result.Error(DataError.Network.SERVER_ERROR)
                else -> Result.Error(DataError.Network.UNKNOWN)
            }
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            e.printStackTrace()
            Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_CONTENT)
        } catch (e: Exception) {
            // Rethrown so a cancelled coroutine stops here rather than returning UNKNOWN.
            if (e is CancellationException) throw e
            e.printStackTrace()
            Result.Error(DataError.Network.UNKNOWN)
        }

        // The error is wrapped again because the success type changes from ItemMediaResponse to
        // BazarVoiceItems.
        return when (result) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(result.error)
        }
    }
}
