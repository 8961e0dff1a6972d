/*
 * Declares the Retrofit endpoints for digital cards: fetching, generating and locking a card by
 * id, enrolling a user, validating a DCVV, and reading or updating card-header offer campaigns.
 * Each method is a suspend function, so callers must invoke it from a coroutine, and a failed call
 * surfaces as a thrown exception rather than as a return value.
 */
package mx.com.zaltavan.data.digitalcard

import mx.com.zaltavan.data.app.AppGenericResponseDto
import mx.com.zaltavan.data.app.OpportunitiesCampaignCodeDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DigitalCardService {

    /**
     * Paths that start with a slash resolve from the host root and ignore any path in the base
     * URL; paths without one, such as enrollment, are appended to the base URL.
     */
    @GET("/mw/credit/v1/digital-cards/{cardId}")
    suspend fun getDigitalCard(@Path("cardId") cardId: String): DigitalCardResponseDto

    @POST("mw/credit/v1/enrollment/{userId}")
    suspend fun enrollDigitalCard(
        @Body body: DigitalCardEnrollmentBodyModel,
        @Path("userId") userId: String
    ): DigitalCardEnrollmentResponseDto

    @POST("mw/credit/v1/digital-cards/{cardId}")
    suspend fun genetareDigitalCard(
        @Path("cardId") cardId: String,
        @Body body: DigitalCardGenerateBodyModel
    ): DigitalCardResponseDto

    @PUT("mw/credit/v1/lock-button/{cardId}/lock")
    suspend fun turnOnOffCard(
        @Path("cardId") cardId: String,
        @Body body: DigitalCardLockBodyModel
    ): AppGenericResponseDto

    @POST("mw/credit/v1/enrollment/DCVV/validate")
    suspend fun validateDCVV(@Body body: DCVVValidationBodyDto): AppGenericResponseDto

    @GET("/mw/credit/v1/services/card-header-offer/offers/{cardId}")
    suspend fun getOpportunitiesCard(@Path("cardId") cardId: String): DigitalCardOpportunitiesDto

    @GET("/mw/credit/v1/services/card-header-offer/pendingV2")
    suspend fun getOpportunitiesCampaign(): OpportunitiesCampaignCodeDto

    @PUT("/mw/credit/v1/services/card-header-offer")
    suspend fun updateCampaign(@Body campaign: UpdateCampaign): Any



}
