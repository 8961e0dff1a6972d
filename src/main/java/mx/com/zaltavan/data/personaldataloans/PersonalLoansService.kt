/*
 * Declares the Retrofit endpoints for card-linked personal loans: card detail lookup, payment
 * calculation, offer check, loan validation, listing and deleting a card's SPEI accounts, bank
 * lookup and label fetching. Each method is a suspend function, so callers run it inside a
 * coroutine and get the parsed body or an exception. Some calls send the channel in a "canal"
 * header, while others send only path, query or body values.
 */
package mx.com.zaltavan.data.personaldataloans

import mx.com.zaltavan.data.app.AppGenericResponseDto
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonalLoansService {

    @GET("mw/credit/v1/cards/{idBanco}")
    suspend fun getCardDetailsCredit(
        @Header("canal") channel: String,
        @Path("idBanco") cardId: String
    ): ResponseLoanDetailCardDTO

    @POST("mw/credit/v1/personal-loans/calculate")
    suspend fun postLoanMonthlyPayment(
        @Body body: LoanCalculationModel
    ): ResponseLoanCalculationDTO

    /**
     * The card id goes in the idCard query parameter, added after the trailing slash.
     */
    @GET("mw/credit/v1/personal-loans/v2/card/")
    suspend fun getPersonalLoanOffer(
        @Header("canal") channel: String,
        @Query("idCard") cardId: String
    ): CheckPersonalLoanCardDTO

    @POST("mw/credit/v1/personal-loans/v2/validate")
    suspend fun postValidateLoan(
        @Body body: ValidatePersonalLoanModel
    ): ResponseValidateLoanApplicationDTO

    /**
     * With a leading slash, Retrofit resolves this path against the host root instead of appending
     * it to a path in the base URL. The same applies to deleteSpei.
     */
    @GET("/mw/credit/v1/cards/{cardId}/spei")
    suspend fun getListSpei(
        @Path("cardId") cardId: String
    ): ResponseSpeiListDTO

    @DELETE("/mw/credit/v1/cards/{cardId}/spei/{clabe}")
    suspend fun deleteSpei(
        @Header("canal") channel: String,
        @Path("cardId") cardId: String,
        @Path("clabe") clabe: String
    ): AppGenericResponseDto

    @GET("mw/credit/v1/personal-loans/bank/{idBanco}")
    suspend fun getValidateSpeiBank(
        @Header("canal") channel: String,
        @Path("idBanco") bancoId: String
    ): LoansConsultBankDTO

    @GET("mw/credit/v1/labels/{labelsPrefix}/prefix")
    suspend fun getPersonalLoansLabels(
        @Path("labelsPrefix") labelsPrefix: String,
        @Query("rows") rows: String
    ): LabelPersonalLoansDTO

}
