/*
 * Declares the Retrofit endpoints under mw/credit for the first-touch card flow: e-wallet update,
 * card validation, card trust, user enrollment in two versions, and the ruc card call. Each method
 * is a suspend call that sends its argument as the JSON body. The enrollment calls also place
 * userId into the URL path.
 */
package mx.com.zaltavan.data.credit.firstTouch

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.data.credit.addCard.AddCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.addCard.CardValidationParams
import mx.com.zaltavan.data.credit.addCard.RucCardV2Params

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The nullable return types let an empty response body come back as null. doEnrollmentV2 declares
 * a non-null result, so an empty body there throws instead.
 */
interface FirstTouchService {
  @PUT("mw/credit/v1/enrollment/ewallet")
  suspend fun putWallet(@Body body: WalletParams): AtgAdapterDto?
  @POST("mw/credit/v1/card-validator")
  suspend fun doCardValidator(@Body body: CardValidationParams): Credit2CardDTO?
  @PUT("mw/credit/v1/cards/card-trust")
  suspend fun doCardTrust(@Body body: CardTrustBodyModel): AtgAdapterDto?
  @POST("mw/credit/v1/enrollment/{userId}")
  suspend fun doEnrollment(@Body body: AddCardEnrollmentBodyModel, @Path("userId") userId: String): EnrollmentDTO?

  @POST("mw/credit/v2/enrollment/{userId}")
  suspend fun doEnrollmentV2(@Body body: AddCardEnrollmentBodyModel, @Path("userId") userId: String): EnrollmentDTO

  @PUT("mw/credit/v1/ruc/card")
  suspend fun rucCardV2(@Body body: RucCardV2Params): Credit2CardDTO?

}
