/*
 * Sends a list of shopping-bag items to the server in a POST request and turns the outcome into a
 * Result holding either a domain Status or a network DataError. The domain bag is mapped to a
 * request DTO and posted to the base URL joined with the sub-route. Failures while sending are
 * reported, printed and mapped to error kinds before any reply is read. A 2xx reply is decoded
 * into a response DTO, while other status codes map straight to errors, and the decoded status is
 * then mapped back to the domain type.
 */
package com.core.commons.repository

import com.core.commons.dto.addItemsToShoppingBag.request.ItemsToShoppingBagParams
import com.core.commons.dto.addItemsToShoppingBag.response.ItemToShoppingBagResponse
import com.core.commons.mappers.toDomain
import com.core.commons.mappers.addItemsToShoppingBag.toDto
import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.models.Status
import com.zaltavan.core.domain.models.addItemsToShoppingBag.ItemsToShoppingBag
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.AddItemsToShoppingBagRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException

import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class AddItemsToShoppingBagRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String
): AddItemsToShoppingBagRepository {
    override suspend fun addItems(
        bag: ItemsToShoppingBag
    ): Result<Status, DataError.Network> {
        val subRoute = "add-multple-items-to-shopping-bag"
        val params: ItemsToShoppingBagParams = bag.toDto();

        // This first try covers only sending the request. Each catch reports the failure under the
        // sub-route name and returns at once, so the second stage runs only once an HttpResponse
        // exists.
        val httpResponse: HttpResponse = try {
            httpClient.post {
                url(urlRoute(baseUrl, subRoute));
                this.setBody(params);
            };
        } catch (e: UnresolvedAddressException) {
            Dynatrace.reportError(subRoute, e);
            e.printStackTrace();
            return Result.Error(error = DataError.Network.NO_INTERNET);
        } catch (e: SerializationException) {
            Dynatrace.reportError(subRoute, e);
            e.printStackTrace();
            return Result.Error(error = DataError.Network.SERIALIZATION_ERROR);
        } catch (e: JsonConvertException) {
            Dynatrace.reportError(subRoute, e);
            e.printStackTrace();
            return Result.Error(error = DataError.Network.SERIALIZATION_ERROR);
        } catch (e: Exception) {
            Dynatrace.reportError(subRoute, e);
            // ensureActive throws if the coroutine has been cancelled, so a cancellation is not
            // turned into UNKNOWN. Because it runs after the report, a cancelled call is still
            // reported.
            coroutineContext.ensureActive();
            e.printStackTrace();
            return Result.Error(error = DataError.Network.UNKNOWN);
        }

        val response: Result<ItemToShoppingBagResponse, DataError.Network> = try {
            when (httpResponse.status.value) {
                in 200 .. 299 -> {
                    // A 2xx reply without a Content-Type header returns SERIALIZATION_ERROR from
                    // addItems directly, skipping the status mapping at the end.
                    val responseContentType: ContentType = httpResponse.contentType() ?: return Result.Error(error = DataError.Network.SERIALIZATION_ERROR)
                    // All three accepted content types decode the body as the same response type.
                    // For example, a 200 reply sent as text/plain still goes through body(), and a
                    // decoding failure lands in the catches below.
                    if (responseContentType.match(ContentType.Application.Json))
                        Result.Success(data = httpResponse.body<ItemToShoppingBagResponse>())
                    else if (responseContentType.match(ContentType.Text.Html))
                        Result.Success(data = httpResponse.body<ItemToShoppingBagResponse>())
                    else if (responseContentType.match(ContentType.Text.Plain))
                        Result.Success(data = httpResponse.body<ItemToShoppingBagResponse>())
                    else
                        Result.Error(error = DataError.Network.SERIALIZATION_ERROR)
                }
                // A code matching no branch here, such as 404, falls through to UNKNOWN.
                401 -> Result.Error(error = DataError.Network.UNAUTHORIZED)
                408 -> Result.Error(error = DataError.Network.REQUEST_TIMEOUT)
                409 -> Result.Error(error = DataError.Network.CONFLICTS)
                in 500 .. 599 -> Result.Error(error = DataError.Network.SERVER_ERROR)
                429 -> Result.Error(error = DataError.Network.TOO_MANY_REQUESTS)
                else -> Result.Error(error = DataError.Network.UNKNOWN)
            }
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace();
            Result.Error(error = DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            e.printStackTrace();
            Result.Error(error = DataError.Network.SERIALIZATION_ERROR)
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace();
            Result.Error(error = DataError.Network.NO_CONTENT)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of yielding UNKNOWN.
            // Failures in this stage are only printed, not reported.
            if(e is CancellationException) throw e
            e.printStackTrace();
            Result.Error(error = DataError.Network.UNKNOWN)
        }

        // Only the status field of the decoded reply reaches the caller. The error is rebuilt so
        // that its success type matches Status.
        return when (response) {
            is Result.Success -> Result.Success(data = response.data.status.toDomain())
            is Result.Error -> Result.Error(error = response.error)
        }
    }
}
