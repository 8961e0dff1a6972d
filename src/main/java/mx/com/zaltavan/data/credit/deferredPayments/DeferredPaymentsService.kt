/*
 * Declares Retrofit suspend endpoints for a credit card's deferred payments: listing movements for
 * a strategy, listing strategies, validating a selection, paying a membership and calculating a
 * monthly payment. Each path is relative to the Retrofit base URL. Each call suspends until the
 * response is converted to the DTO type in its signature. Because these suspend functions return
 * the body type directly, a non-2xx response is thrown as an exception rather than returned.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCalculatorDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsHiredMembershipDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovementsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeferredPaymentsService {

    /**
     * The card id fills the path segment and the strategy id goes in the query string, and both
     * are passed as strings.
     */
    @GET("mw/credit/v1/deferred-payment/card/{cardId}")
    suspend fun getDeferredPaymentsMovements(
        @Path("cardId") cardId: String,
        @Query("strategyId") strategyId: String,
    ): DeferredPaymentsMovementsDTO

    /**
     * Needs only the card id, so it can be called before a strategy has been chosen for the
     * movements call.
     */
    @GET("mw/credit/v1/deferred-payment/card/{cardId}/strategies")
    suspend fun getDeferredPaymentsStrategies(
        @Path("cardId") cardId: String,
    ): DeferredPaymentsStrategiesDTO

    /**
     * The body is serialized with the JSON names declared in CreditDeferredPaymentsValidatorBody.
     */
    @POST("mw/credit/v1/deferred-payment/validate")
    suspend fun validateDeferredPayments(
        @Body() body: CreditDeferredPaymentsValidatorBody
    ): DeferredPaymentsValidationDTO

    /**
     * The body is an untyped map from string keys to integers and is sent as a flat JSON object,
     * so the caller alone decides the key names.
     */
    @POST("mw/credit/v1/deferred-payment/pay-membership")
    suspend fun hireMembership(
        @Body() body: Map<String, Int>
    ): DeferredPaymentsHiredMembershipDTO

    @POST("mw/credit/v1/deferred-payment/calculate")
    suspend fun calculateMonthPayment(
        @Body() body: CreditDeferredPaymentsCalculatorBody
    ): DeferredPaymentsCalculatorDTO
}
