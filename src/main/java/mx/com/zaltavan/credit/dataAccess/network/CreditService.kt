package mx.com.zaltavan.credit.dataAccess.network

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsSummaryDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsInternal
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.InvestmentsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.data.credit.detail.DetailCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.home.CreditSessionDataDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit API for the credit endpoints. Paths have no leading slash, so they resolve relative to
 * the base URL's path. A suspend function that returns a body type throws an HttpException on a
 * non-2xx response, so callers must handle failures. getLabels always sends rows=100 and, by
 * default, a single Cache-Time header of "5". Passing your own header map replaces that default
 * entirely, so Cache-Time is sent only if the map includes it. deleteCreditCard, putWallet,
 * getCardsBinsInternal, doEnrollment and getSession take no per-call headers. deleteSel sends the
 * profile id as a "profileId" header, not in the body. doEnrollment puts userId in the path and
 * the enrollment model in the body.
 */
interface CreditService {

    /**
     * Updates the card application of the given profile
     */
    @PUT("mw/credit/v1/card-apply")
    suspend fun deleteSel(
        @Header("profileId") profileId: String,
        @Body body: CardApply
    ): CardApplyDto

    /**
     * Gets the summary of the linked credit cards with the logged user
     */
    @GET("mw/credit/v1/cards/summary")
    suspend fun getCardSummary(
        @HeaderMap headers: Map<String, String>
    ): CardsSummaryDTO

    /**
     * Get details of card information
     */
    @POST("mw/credit/v1/bins-internal/cards")
    suspend fun getCardsBinsInternal(
        @Body body: List<String?>
    ): CardBinsInternal

    /**
     * Gets the card application of the logged user
     */
    @GET("mw/credit/v1/card-apply")
    suspend fun getCardApply(
        @HeaderMap headers: Map<String, String>
    ): CardApplyDto

    /**
     * Gets the content of the anti-fraud modal
     */
    @GET("mw/credit/v1/labels/getAntifraudModal")
    suspend fun getAntiFraudModal(
        @HeaderMap headers: Map<String, String>
    ): AntiFraudModal2DTO

    /**
     * Gets the labels that start with the given prefix
     */
    @GET("mw/credit/v1/labels/{labelsPrefix}/prefix?rows=100")
    suspend fun getLabels(
        @Path("labelsPrefix") labelsPrefix: String,
        @HeaderMap headers: Map<String, String> = mapOf("Cache-Time" to "5"),
    ): LabelsCredit2DTO

    /**
     * Service to get the toggle (on/off) of functionalities such as partial payment, etc.
     */
    @GET("mw/credit/v1/switches/functionalities")
    suspend fun getFunctionalities(
        @HeaderMap headers: Map<String, String>
    ): SwitchesCredit2DTO

    /**
     * Deletes the credit card with the given id
     */
    @DELETE("mw/credit/v1/cards/{cardId}")
    suspend fun deleteCreditCard(
        @Path("cardId") cardId: String
    ): Credit2CardDTO

    /**
     * Updates the e-wallet enrollment
     */
    @PUT("mw/credit/v1/enrollment/ewallet")
    suspend fun putWallet(
        @Body wallet: WalletParams
    ): AtgAdapterDto

    /**
     * Gets the Actinver investments
     */
    @GET("mw/credit/v1/investments/actinver")
    suspend fun getInvestmentActinver(
        @HeaderMap headers: Map<String, String>
    ): InvestmentsDTO

    /**
     * Service for Enrollment product service
     */
    @POST("mw/credit/v1/enrollment/{userId}")
    suspend fun doEnrollment(
        @Body body: DetailCardEnrollmentBodyModel,
        @Path("userId") path: String
    ): EnrollmentDTO

    /**
     * Gets the credit session.
     */
    @GET("mw/credit/v1/sessions")
    suspend fun getSession(): CreditSessionDataDto

}
