/*
 * Retrofit API for wallet transfers that reads a physical card's balance and posts a transfer
 * request.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.PhysicalMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.TransferDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TransfersToWalletService {

    /**
     * With no relative path, the caller passes the full URL, and serial and cvv are appended as
     * query parameters.
     */
    @GET
    suspend fun getPhysicalWalletBalance(
        @Url url: String,
        @Query("serial") serial: String,
        @Query("cvv") cvv: String
    ): PhysicalMedDTO

    /**
     * The body is serialized as an object with a single source key.
     */
    @POST("mw/credit/v1/wallets/transfer")
    suspend fun doTransferWallet(
        @Body source: TransferToWalletSource
    ): TransferDTO

}
