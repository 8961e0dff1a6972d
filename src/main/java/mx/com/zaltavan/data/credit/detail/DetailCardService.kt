/*
 * Declares Retrofit suspend endpoints behind the credit card detail screen: card details, card and
 * user wallet data, cash disposal, locking the card, enrollment in v1 and v2, updating the
 * e-wallet and validating a code. Each call suspends and returns the DTO type in its signature.
 * Paths are relative to the client's base URL.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.data.credit.addCard.AddCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DetailCardService {

    /**
     * Extra headers come in per call as a map, so the caller chooses which ones are sent with the
     * details request.
     */
    @GET("mw/credit/v1/cards/{cardId}")
    suspend fun getCardDetails(
        @Path("cardId") cardId: String,
        @HeaderMap headers: Map<String, String>
    ): CardDetailsDTO


    @GET("mw/credit/v1/wallets/card/{cardId}")
    suspend fun getCardMed(
        @Path("cardId") cardId: String
    ): CardMedDTO

    @GET("mw/credit/v1/wallets/med")
    suspend fun getMed(
        @HeaderMap headers: Map<String, String>
    ): MedDTO

    /**
     * Unlike the other card calls, the card id goes in the query string and not the path, and the
     * canal value is sent as a header named canal.
     */
    @GET("mw/credit/v1/cash-dispose/v2/card/")
    suspend fun getCashDispose(
        @Header("canal") canal: String,
        @Query("idCard") idCard: String
    ): CashAdvanceDto

    /**
     * The card is named in the path, and the DetailCardTurnOnOff body is sent as JSON with a PUT.
     */
    @PUT("mw/credit/v1/lock-button/{cardId}/lock")
    suspend fun turnOnOffCard(
        @Path("cardId") cardId: String,
        @Body body: DetailCardTurnOnOff
    ): Credit2CardDTO

    @POST("mw/credit/v1/enrollment/{userId}")
    suspend fun doEnrollment(
        @Body() body: DetailCardEnrollmentBodyModel,
        @Path("userId") userId: String
    ): EnrollmentDTO

    /**
     * Shares the userId path parameter with the v1 call but uses the v2 segment and takes an
     * AddCardEnrollmentBodyModel body.
     */
    @POST("mw/credit/v2/enrollment/{userId}")
    suspend fun doEnrollmentV2(
        @Body() body: AddCardEnrollmentBodyModel,
        @Path("userId") userId: String
    ): EnrollmentDTO

    @PUT("mw/credit/v1/enrollment/ewallet")
    suspend fun putWallet(
        @Body() body: WalletParams
    ): AtgAdapterDto

    /**
     * The EWALLET segment is fixed in the path, unlike the cardId and userId segments in the other
     * calls.
     */
    @POST("mw/credit/v1/enrollment/EWALLET/validate")
    suspend fun validateCas(
        @Body() body: ValidateOtpCAZCredit2Params
    ): AtgAdapterDto
}
