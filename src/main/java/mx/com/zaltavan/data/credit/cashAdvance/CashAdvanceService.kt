/*
 * Retrofit interface for the card's cash-dispose and SPEI endpoints. Each call is a suspend
 * function, so it must run inside a coroutine, and Retrofit turns the reply into the declared DTO.
 * Every call except getListSpei sends the canal header. The validate and calculate calls post a
 * body; the others carry their identifiers in the path.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import mx.com.zaltavan.data.app.AppGenericResponseDto
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CashAdvanceService {
    @POST("mw/credit/v1/cash-dispose/v2/validate")
    suspend fun postCashAdvanceValidate(
        @Header("canal") canal: String,
        @Body body: ValidateCashAdvanceModel
    ): ResponceValidateCashAdvanceDTO

    @POST("mw/credit/v1/cash-dispose/calculate")
    suspend fun postCashAdvanceCalculate(
        @Header("canal") canal: String,
        @Body body: CashAdvanceCalculateBody
    ): CashAdvanceCalculateDTO

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. deleteSpei does the same, while the other calls are relative to the
     * base URL.
     */
    @GET("/mw/credit/v1/cards/{cardId}/spei")
    suspend fun getListSpei(
        @Path("cardId") cardId: String
    ): ResponseSpeiListDTO

    @GET("mw/credit/v1/cash-dispose/bank/{idBanco}")
    suspend fun getValidateSpeiBank(
        @Header("canal") canal: String,
        @Path("idBanco") idBanco: String
    ): LoansConsultBankDTO

    @DELETE("/mw/credit/v1/cards/{cardId}/spei/{clabe}")
    suspend fun deleteSpei(
        @Header("canal") canal: String,
        @Path("cardId") cardId: String,
        @Path("clabe") clabe: String
    ): AppGenericResponseDto

    @GET("mw/credit/v1/cash-dispose/{voucher}/vaucher")
    suspend fun getVoucher(
        @Path("voucher") voucher: String,
        @Header("canal") canal: String,
    ): ResponceVoucherCashAdvanceDTO

}
