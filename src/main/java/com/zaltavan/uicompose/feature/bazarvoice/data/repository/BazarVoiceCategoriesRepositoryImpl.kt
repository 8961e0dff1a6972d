/*
 * Fetches the category list over HTTP with Ktor and turns the outcome into either domain
 * Categories or a network error code. getBazarVoiceCategories works in three stages: send the GET,
 * then sort the response by status and content type while decoding the body, then map the decoded
 * response to the domain model. Failures in the first stage are reported to Dynatrace before they
 * are returned, while failures in the second are only printed.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.repository

import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.models.bazarvoice.categories.Categories
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.uicompose.feature.bazarvoice.data.dto.response.categories.CategoriesResponse
import com.zaltavan.uicompose.feature.bazarvoice.data.mappers.categories.toDomain
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazarVoiceCategoriesRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class BazarVoiceCategoriesRepositoryImpl (
    private val httpClient: HttpClient,
    private val baseUrl: String
) : BazarVoiceCategoriesRepository {

    override suspend fun getBazarVoiceCategories(): Result<Categories, DataError.Network> {
        // The same string is the URL route and the name under which errors are reported to
        // Dynatrace.
        val eventName = "v1/categories"
        val result = try {
            httpClient.get(urlString = baseUrl.urlRoute(eventName)) {
                // Every request carries this fixed brand query parameter.
                parameter("brand", "SB")
            }
        } catch (e: UnresolvedAddressException) {
            Dynatrace.reportError(eventName, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            Dynatrace.reportError(eventName, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: JsonConvertException) {
            Dynatrace.reportError(eventName, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: Exception) {
            Dynatrace.reportError(eventName, e)
            // Rethrows if the coroutine has been cancelled
            coroutineContext.ensureActive()
            e.printStackTrace()
            return Result.Error(DataError.Network.UNKNOWN)
        }
        val categoriesResult: Result<CategoriesResponse, DataError.Network> = try {
            // The status picks the error; an unlisted code such as 404 falls to UNKNOWN, and every
            // 2xx still has to pass the content-type check.
            when (result.status.value) {
                in 200..299 -> {
                    val contentType = result.contentType()
                    // A 2xx response with no Content-Type header counts as a serialization error,
                    // not a success.
                    if (contentType != null && (
                                contentType.match(ContentType.Application.Json) ||
                                        contentType.match(ContentType.Text.Html)         ||
                                        contentType.match(ContentType.Text.Plain)
                                )
                    ) {
                        // Decoding happens here, so parse failures surface in the catches below
                        // instead of in the request stage.
                        Result.Success(result.body<CategoriesResponse>())
                    } else {
                        Result.Error(DataError.Network.SERIALIZATION_ERROR)
                    }
                }
                401 -> Result.Error(DataError.Network.UNAUTHORIZED)
                409 -> Result.Error(DataError.Network.CONFLICTS)
                408 -> Result.Error(DataError.Network.REQUEST_TIMEOUT)
                429 -> Result.Error(DataError.Network.TOO_MANY_REQUESTS)
                in 500..599 -> Result.Error(DataError.Network.SERVER_ERROR)
                else -> {
                    Result.Error(DataError.Network.UNKNOWN)
                }
            }
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_INTERNET)
        } catch(e: SerializationException) {
            e.printStackTrace()
            Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: JsonConvertException) {
            e.printStackTrace()
            Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_CONTENT)
        } catch (e: Exception) {
            // Keeps coroutine cancellation from being swallowed into an UNKNOWN error result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            Result.Error(DataError.Network.UNKNOWN)
        }
        return when (categoriesResult) {
            is Result.Success -> Result.Success(categoriesResult.data.toDomain())
            is Result.Error -> Result.Error(categoriesResult.error)
        }
    }
}
