/*
 * Retrofit interface for NIP administration. Every call names its card through a cardId header,
 * not the path or the body. Each suspend call returns the parsed DTO and throws on a non-2xx
 * response.
 */
package mx.com.zaltavan.data.credit.adminNip

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.nip.NipCheckCardDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface AdminNipService {

    @GET("mw/credit/v1/nip/check")
    suspend fun checkNip(
        @Header("cardId") cardId: String
    ): Credit2CardDTO

    @GET("mw/credit/v1/nip/cards")
    suspend fun checkCard(
        @Header("cardId") cardId: String
    ): NipCheckCardDTO

    /**
     * Create and change share the same path and body type, so only POST versus PUT tells them
     * apart.
     */
    @POST("mw/credit/v1/nip")
    suspend fun createNip(
        @Header("cardId") cardId: String,
        @Body body: AdminNipChangeCreateNipBody
    ): Credit2CardDTO

    @PUT("mw/credit/v1/nip")
    suspend fun changeNip(
        @Header("cardId") cardId: String,
        @Body body: AdminNipChangeCreateNipBody
    ): Credit2CardDTO
}
