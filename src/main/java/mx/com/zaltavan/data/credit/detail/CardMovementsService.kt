/*
 * Retrofit endpoint that fetches a card's transactions for one period, with the card in the path
 * and the period sent as a query parameter.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardMovementsDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CardMovementsService {

    @GET("mw/credit/v1/transactions/{cardId}")
    suspend fun getCardMovements(
        @Path("cardId") cardId: String,
        @Query("period") period: String
    ): CardMovementsDTO

}
