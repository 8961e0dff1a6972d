/*
 * Declares the Retrofit HTTP calls for the credit payments hub: listing billers, reading a card's
 * historic and scheduled payments, looking up and deleting a biller balance, paying, updating a
 * scheduled payment and a phone data lookup. Every method is a suspend function, so it must be
 * called from a coroutine. Retrofit builds each request from the annotated relative path against
 * its base URL, fills in the path and query values, and turns the response into the declared DTO.
 */
package mx.com.zaltavan.data.credit.paymentHub

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentHubService {

    @GET("mw/credit/v1/paymentshub/billers")
    suspend fun getBillers(): PaymentHubDTO


    @GET("mw/credit/v1/paymentshub/payments/cards/{cardId}")
    suspend fun getHistoricBillers(
        @Path("cardId") cardId: String
    ): HistoricBillersDTO

    @GET("mw/credit/v1/paymentshub/payments/scheduled/cards/{cardId}")
    suspend fun getScheduledBillers(
        @Path("cardId") cardId: String
    ): ScheduledBillersDTO

    @DELETE("mw/credit/v1/paymentshub/balances/cards/{cardId}/billers/{billerId}/serviceNumber/{serviceNumber}")
    suspend fun deleteBillerCredit2(
        @Path("cardId") cardId: String,
        @Path("billerId") billerId: String,
        @Path("serviceNumber") serviceNumber: String
    ): AtgAdapterDto

    /**
     * Uses the same path as getBillerInvoiceBalance; the only difference is the amount query
     * parameter, so a call with "150.00" ends in ?amount=150.00.
     */
    @GET("mw/credit/v1/paymentshub/balances/cards/{cardId}/billers/{billerId}/serviceNumber/{referenceNumber}")
    suspend fun getBillerInvoiceBalanceSAT(
        @Path("cardId") cardId: String,
        @Path("billerId") billerId: String,
        @Path("referenceNumber") referenceNumber: String,
        @Query("amount") amount: String
    ): BillerInvoiceBalanceDTO

    @GET("mw/credit/v1/paymentshub/balances/cards/{cardId}/billers/{billerId}/serviceNumber/{referenceNumber}")
    suspend fun getBillerInvoiceBalance(
        @Path("cardId") cardId: String,
        @Path("billerId") billerId: String,
        @Path("referenceNumber") referenceNumber: String
    ): BillerInvoiceBalanceDTO

    @POST("mw/credit/v1/paymentshub/payments")
    suspend fun payBillerService(
        @Body body: PaymentHubPayBillerBody
    ): BillerPaymentDTO

    /**
     * This path sits outside the v1/paymentshub prefix that the other calls share.
     */
    @GET("mw/credit/billers/telcel/{phonenumber}")
    suspend fun getTelcelPhoneData(
        @Path("phonenumber") phonenumber: String
    ): TelcelDTO

    /**
     * The body carries the new alias and enabled values for the payment named by the path.
     */
    @PUT("mw/credit/v1/paymentshub/payments/scheduled/cards/{cardId}/billers/{billerId}/serviceNumber/{serviceNumber}")
    suspend fun updateScheduleBiller(
        @Path("cardId") cardId: String,
        @Path("billerId") billerId: String,
        @Path("serviceNumber") serviceNumber: String,
        @Body body: PaymentHubUpdateScheduledBillerBody
    ): BillerScheduledPaymentDTO
}
