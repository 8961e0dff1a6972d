/*
 * Declares Retrofit suspend calls for the credit OTP flow: fetch settings for a functionality key,
 * generate a code, and validate it. A second generate/validate pair is scoped by a flow path
 * segment. Both generate calls post a GenerateOtpParams body, and both validate calls return a
 * Credit2CardDTO.
 */
package mx.com.zaltavan.data.credit.otpValidation

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.otp.GenerateOtpDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.OtpFunctionalityDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface OtpValidationService {

    /**
     * The key fills a path segment, so a null key makes Retrofit throw before any request is sent.
     */
    @GET("mw/credit/v1/otp/{functionalityKey}/functionality")
    suspend fun getFunctionality(
        @Path("functionalityKey") functionalityKey: String?
    ): OtpFunctionalityDTO

    @POST("mw/credit/v1/otp")
    suspend fun generateOtp(
        @Header("functionalityKey")
        functionalityKey: String?,
        @Header("cardNumber")
        cardNumber: String,
        @Body
        params: GenerateOtpParams
    ): GenerateOtpDTO

    /**
     * Both the identifier and the code travel in the URL path; a null functionalityKey header is
     * left out of the request.
     */
    @GET("mw/credit/v1/otp/validate/{identifier}/{otp}")
    suspend fun validateOtp(
        @Header("functionalityKey")
        functionalityKey: String?,
        @Path("identifier")
        identifier: String,
        @Path("otp")
        otp: String,
    ): Credit2CardDTO

    @POST("mw/credit/v1/ruc/{flow}/otp")
    suspend fun generateNewRucOtp(
        @Header("functionalityKey")
        functionalityKey: String?,
        @Path("flow")
        flow: String,
        @Body
        params: GenerateOtpParams,
    ): GenerateOtpDTO

    /**
     * Unlike validateOtp, the code goes in a PUT body instead of the path.
     */
    @PUT("mw/credit/v1/ruc/{flow}/otp/validate")
    suspend fun validateNewRucOtp(
        @Header("functionalityKey")
        functionalityKey: String?,
        @Path("flow")
        flow: String,
        @Body
        params: ValidateRucOtpParams,
    ): Credit2CardDTO
}
