package com.core.commons.repository

import com.core.commons.dto.pdpdetail.request.ProductDetailParams
import com.core.commons.dto.pdpdetail.response.ProductDetailResponse
import com.core.commons.mappers.productDetail.toDomain
import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.models.productDetail.ProductDetail
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.ProductDetailRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class ProductDetailRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String
) : ProductDetailRepository {
    override suspend fun getProductDetail(
        productId: String,
        skuId: String
    ): Result<ProductDetail, DataError.Network> {
        // ProductDetailParams supplies hybridProduct itself, so the caller chooses only productId
        // and skuId.
        val params = ProductDetailParams(
            productId = productId,
            skuId = skuId
        )
        val queryParams = mapOf(
            "productId" to params.productId,
            "hybridProduct" to params.hybridProduct,
            "skuId" to params.skuId
        )
        val route = "v3/pdp"

        // run gives the first catch blocks a return@run label, so a failed request skips status
        // handling and becomes the value of dataSource directly.
        val dataSource: Result<ProductDetailResponse, DataError.Network> = run {
            // Request failures are reported to Dynatrace; response handling failures are only logged.
            val response = try {
                httpClient.get {
                    url(baseUrl.urlRoute(route))
                    for ((key, value) in queryParams) {
                        // Each map entry becomes a query parameter, in the map's insertion order.
                        parameter(key, value)
                    }
                }
            } catch (e: UnresolvedAddressException) {
                Dynatrace.reportError(route, e)
                e.printStackTrace()
                return@run Result.Error(DataError.Network.NO_INTERNET)
            } catch (e: SerializationException) {
                Dynatrace.reportError(route, e)
                e.printStackTrace()
                return@run Result.Error(DataError.Network.SERIALIZATION_ERROR)
            } catch (e: JsonConvertException) {
                Dynatrace.reportError(route, e)
                e.printStackTrace()
                return@run Result.Error(DataError.Network.SERIALIZATION_ERROR)
            } catch (e: Exception) {
                Dynatrace.reportError(route, e)
                // ensureActive throws if this coroutine was cancelled, so cancellation keeps
                // propagating instead of turning into UNKNOWN. It runs after the Dynatrace report,
                // so a cancelled request is still reported.
                coroutineContext.ensureActive()
                e.printStackTrace()
                return@run Result.Error(DataError.Network.UNKNOWN)
            }

            try {
                // Only 200–299 are decoded. For example, 404 matches no branch and ends as
                // UNKNOWN, while 503 falls into 500..599 and becomes SERVER_ERROR.
                when (val status = response.status.value) {
                    in 200..299 -> {
                        val contentType = response.contentType()
                        when {
                            // JSON, HTML and plain-text responses are all decoded as
                            // ProductDetailResponse. A missing Content-Type header or any other
                            // type gives SERIALIZATION_ERROR without reading the body.
                            contentType != null && contentType.match(ContentType.Application.Json) ->
                                Result.Success(response.body<ProductDetailResponse>())
                            contentType != null && contentType.match(ContentType.Text.Html) ->
                                Result.Success(response.body<ProductDetailResponse>())
                            contentType != null && contentType.match(ContentType.Text.Plain) ->
                                Result.Success(response.body<ProductDetailResponse>())
                            else -> Result.Error(DataError.Network.SERIALIZATION_ERROR)
                        }
                    }
                    401 -> Result.Error(DataError.Network.UNAUTHORIZED)
                    408 -> Result.Error(DataError.Network.REQUEST_TIMEOUT)
                    409 -> Result.Error(DataError.Network.CONFLICTS)
                    429 -> Result.Error(DataError.Network.TOO_MANY_REQUESTS)
                    else -> if (status in 500..599) {
                        Result.Error(DataError.Network.SERVER_ERROR)
                    } else {
                        Result.Error(DataError.Network.UNKNOWN)
                    }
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
                // Cancellation is rethrown rather than mapped, so the caller's cancellation is not
                // swallowed by this catch-all.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Result.Error(DataError.Network.UNKNOWN)
            }
        }

        // A new Result is built in both branches, because dataSource is typed for
        // ProductDetailResponse while the method returns a Result for ProductDetail.
        return when (dataSource) {
            is Result.Success -> Result.Success(dataSource.data.toDomain())
            is Result.Error -> Result.Error(dataSource.error)
        }
    }
}
