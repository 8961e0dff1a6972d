/*
 * Fetches one media item's detail over HTTP with Ktor and turns it into a domain ItemDetail,
 * returning caught exceptions and bad statuses as Result.Error with a DataError.Network code. The
 * single method works in three stages: send the GET, classify the response by status and content
 * type while decoding the body, then map a decoded body to the domain model. Coroutine
 * cancellation is let through rather than converted into an error.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.repository

import com.core.commons.dto.itemDetail.response.ItemDetailResponse
import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ItemDetail
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.networking.Result.Error
import com.zaltavan.core.domain.networking.Result.Success
import com.zaltavan.uicompose.feature.bazarvoice.data.mappers.itemDetail.toDomain
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazaarItemDetailRepository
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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class GetBazaarItemDetailRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String
): BazaarItemDetailRepository {
    override suspend fun getBazaarItemDetailRepository(itemId: String): Result<ItemDetail, DataError.Network> {
        val route = "v1/media/items/$itemId"
        // The brand value is fixed, and itemId goes both into the path and into the query; for
        // itemId 123 the request is v1/media/items/123 with brand=SB and itemId=123 as query
        // parameters.
        val queryParams = mapOf(
            "brand" to "SB",
            "itemId" to itemId
        )
        // Failures while sending are reported to Dynatrace under the relative route, without the
        // base URL or query, before being turned into an error code.
        val response = try {
            httpClient.get(baseUrl.urlRoute(route)) {
                queryParams.forEach { (key, value) ->
                    parameter(key, value)
                }
            }
        } catch (e: UnresolvedAddressException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: JsonConvertException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: Exception) {
            Dynatrace.reportError(route, e)
            // If the coroutine was cancelled, this throws instead of returning UNKNOWN, so a
            // cancellation caught by the generic branch still propagates after the report.
            currentCoroutineContext().ensureActive()
            e.printStackTrace()
            return Result.Error(DataError.Network.UNKNOWN)
        }

        val responseResult = try {
            // A 2xx without a content type gives null from contentType(), so every match check is
            // false and the result is SERIALIZATION_ERROR; a 404 reaches the last branch as
            // UNKNOWN, while 503 becomes SERVER_ERROR.
            when (response.status.value) {
                in 200..299 -> when {
                    response.contentType()?.match(ContentType.Application.Json) == true -> {
                        val data = response.body<ItemDetailResponse>()
                        Success(data)
                    }

                    // HTML and plain-text bodies are still decoded as ItemDetailResponse; a
                    // SerializationException from decoding becomes SERIALIZATION_ERROR, and a
                    // NoTransformationFoundException becomes NO_CONTENT in the catches below.
                    response.contentType()?.match(ContentType.Text.Html) == true -> {
                        val data = response.body<ItemDetailResponse>()
                        Success(data)
                    }

                    response.contentType()?.match(ContentType.Text.Plain) == true -> {
                        val data = response.body<ItemDetailResponse>()
                        Success(data)
                    }

                    else -> Error(DataError.Network.SERIALIZATION_ERROR)
                }

                401 -> {
                    Error(DataError.Network.UNAUTHORIZED)
                }

                408 -> {
                    Error(DataError.Network.REQUEST_TIMEOUT)
                }

                409 -> {
                    Error(DataError.Network.CONFLICTS)
                }

                429 -> {
                    Error(DataError.Network.TOO_MANY_REQUESTS)
                }

                in 500..599 -> {
                    Error(DataError.Network.SERVER_ERROR)
                }

                else -> Error(DataError.Network.UNKNOWN)
            }
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            e.printStackTrace()
            Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Error(DataError.Network.NO_CONTENT)
        } catch (e: Exception) {
            // Cancellation is rethrown here so the caller's scope can stop; errors in this stage
            // are not sent to Dynatrace.
            if (e is CancellationException) throw e
            e.printStackTrace()
            Error(DataError.Network.UNKNOWN)
        }

        return when (responseResult) {
            is Success -> Success(responseResult.data.toDomain())
            is Error -> Error(responseResult.error)
        }
    }
}
