/*
 * Retrofit service that accepts a credit line increase for one card and returns the parsed result.
 */
package mx.com.zaltavan.data.credit.increaseLine

import mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine.IncreaseLineDTO
import retrofit2.http.PUT
import retrofit2.http.Path

interface IncreaseLineService {

    /**
     * cardId fills the {cardId} path segment, and the PUT sends no body.
     */
    @PUT("mw/credit/v1/increase-credit-line/{cardId}")
    suspend fun acceptIncrease(@Path("cardId") cardId: String): IncreaseLineDTO
}
