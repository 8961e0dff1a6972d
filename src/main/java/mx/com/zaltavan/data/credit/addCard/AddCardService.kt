/*
 * Retrofit interface for adding a credit card under mw/credit paths, covering validation, BIN
 * lookup, card info, enrollment, trust and wallet updates. Each method is a suspend call that must
 * run from a coroutine. Retrofit turns the body model into JSON and parses the reply into the
 * named DTO, throwing HttpException on a non-2xx status. Path parameters use encoded = false, so
 * Retrofit URL-encodes userId and bin before placing them in the path.
 */
package mx.com.zaltavan.data.credit.addCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.AddCardCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.BinsInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddCardService {

    /**
     * The query applyingReengineering=true is fixed in the annotation, so every addCard request
     * carries it.
     */
    @POST("mw/credit/v1/cards?applyingReengineering=true")
    suspend fun addCard(@Body params: AddCardParams): AddCardCredit2DTO

    @POST("mw/credit/v1/card-validator")
    suspend fun doCardValidator(@Body params: CardValidationParams): Credit2CardDTO

    @POST("mw/credit/v1/enrollment/{userId}")
    suspend fun doEnrollment(
        @Body params: AddCardEnrollmentBodyModel,
        @Path(value = "userId", encoded = false) userId: String
    ): EnrollmentDTO

    /**
     * Takes the same body, userId and result type as doEnrollment; only the v2 path differs.
     */
    @POST("mw/credit/v2/enrollment/{userId}")
    suspend fun doEnrollmentV2(
        @Body params: AddCardEnrollmentBodyModel,
        @Path(value = "userId", encoded = false) userId: String
    ): EnrollmentDTO

    @PUT("mw/credit/v1/cards/card-trust")
    suspend fun doCardTrust(@Body params: CardTrustBodyModel): AtgAdapterDto

    @GET("mw/credit/v1/bins-internal/{bin}")
    suspend fun getBin(@Path(value = "bin", encoded = false) bin: String): BinsInfoDTO

    @POST("mw/credit/v1/ruc/card")
    suspend fun rucCard(@Body params: RucCardParams): Credit2CardDTO

    @PUT("mw/credit/v1/enrollment/ewallet")
    suspend fun putWallet(@Body params: WalletParams): AtgAdapterDto

    @POST("mw/credit/v1/cards/info")
    suspend fun postCardInfo(@Body params: CardInfoParams): CardInfoDTO
}
