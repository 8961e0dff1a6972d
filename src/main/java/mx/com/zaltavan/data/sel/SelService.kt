/*
 * Declares the Retrofit endpoints for a credit card application flow: identity checks, labels and
 * catalogs, the card-apply record and its additional data, postal address lookups, and
 * card-protection plans. Each method is a suspend call, so callers run it from a coroutine, and a
 * non-2xx reply surfaces as an HttpException. Many calls identify the applicant only through a
 * profileId header, not the body. The address calls chain from state to municipality to suburb,
 * each using the ids returned by the step before.
 */
package mx.com.zaltavan.data.sel

import mx.com.zaltavan.atgadapterclient.dto.credit2.downsell.UpdateDownsell
import mx.com.zaltavan.data.app.AppGenericResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Methods with no declared return type return Unit, so Retrofit discards the response body and
 * only a failing status is reported.
 */
interface SelService {
    @POST("mw/credit/v1/incode/ine-validation")
    suspend fun validateIne(@Body body: SelIneValidationRequestBodyModel)

    @POST("mw/credit/v1/incode/v2/curp-validation")
    suspend fun validateCurp(@Body body: SelIneValidationBodyDto): SelGenericDto

    @POST("mw/credit/v1/incode/add-phone")
    suspend fun sendPhone(@Body body: SelPhoneBody)

    @POST("mw/credit/v1/incode/add-email")
    suspend fun sendEmail(@Body body: SelEmaileBody)


    @GET("mw/credit/v1/labels/{key}")
    suspend fun getCreditLabel(@Path("key") key: String): SelCreditLabelDto

    /**
     * The query string is fixed in the annotation, so every call sends rows=0 and only the key
     * varies.
     */
    @GET("mw/credit/v1/labels/{key}/prefix?rows=0")
    suspend fun getCreditLabelsByPrefix(@Path("key") key: String): SelCreditLabelsDto

    @POST("mw/credit/v1/incode/antifraud")
    suspend fun postAntifraud(@Body body: SelTokenIncodeIntoBody): SelGenericDto

    @POST("mw/credit/v1/incode/watchlist")
    suspend fun postWatchlist(@Body body: SelTokenIncodeIntoBody): SelGenericDto

    @POST("mw/credit/v1/card-apply")
    suspend fun saveUserData(@Body body: SelCardApplyModel, @Header("profileId") profileId: String): SelSaveUserDataDto

    /**
     * The same verb and path as deleteSel; the two are told apart only by the body type sent.
     */
    @PUT("mw/credit/v1/card-apply")
    suspend fun updateUserData(@Body body: SelCardApplyModel, @Header("profileId") profileId: String): SelSaveUserDataDto

    @GET("mw/credit/v1/card-apply")
    suspend fun getCardApply(@Header("profileId") profileId: String): SelCardApplyResponseDto

    @PUT("mw/credit/v1/card-apply")
    suspend fun deleteSel(@Header("profileId") profileId: String, @Body body: SelDeleteSelBodyModel)

    @GET("mw/credit/v1/sepomex/v2/states")
    suspend fun getSepomexStates(): SelSepomexStatesResponseDto

    /**
     * stateId must be an id taken from a getSepomexStates result, and the suburbs call below needs
     * both that id and a municipality id from this call.
     */
    @GET("mw/credit/v1/sepomex/v2/states/{stateId}/municipalities")
    suspend fun getSepomexMunicipalities(@Path("stateId") stateId: String): SelSepomexMunicipalitiesResponseDto

    @GET("mw/credit/v1/sepomex/v2/states/{stateId}/municipalities/{municipalityId}/suburbs")
    suspend fun getSepomexSuburbs(
        @Path("stateId") stateId: String,
        @Path("municipalityId") municipalityId: String
    ): SelSepomexSuburbsResponseDto

    @GET("mw/credit/v1/sepomex/v2/zipCodes/{code}")
    suspend fun getSepomexCities(@Path("code") code: String): SelSepomexPostalCodeDataResponseDto

    /**
     * The Boolean newFlow is sent as the header text "true" or "false".
     */
    @POST("mw/credit/v1/card-apply/additional-data")
    suspend fun saveAdditionalData(
        @Body body: SelAdditionalDataModel,
        @Header("profileId") profileId: String,
        @Header("newFlowAdditionalData") newFlow:Boolean
    ): SelGenericDto

    @PUT("mw/credit/v1/card-apply/additional-data")
    suspend fun updateAdditionalData(
        @Body body: SelAdditionalDataModel,
        @Header("profileId") profileId: String
    ): SelGenericDto

    /**
     * This overload of updateAdditionalData targets the downsell path and always adds the static
     * header site: 4, with no profileId header.
     */
    @PUT("mw/credit/v1/card-apply/downsell")
    @Headers("site: 4")
    suspend fun updateAdditionalData(
        @Body body: UpdateDownsell
    ): SelSaveUserDataDto


    /**
     * The profileId header and the applicationId path segment are both required to read one
     * application.
     */
    @GET("mw/credit/v1/card-apply/{applicationId}")
    suspend fun getApplicationStatus(
        @Header("profileId") profileId: String,@Path("applicationId") applicationId: String
    ): SelSaveUserDataDto

    @POST("mw/credit/v1/incode/geolocation")
    suspend fun setGeolocation(
        @Body body: SelGeoLocationRequestBodyModel
    )

    @POST("mw/credit/v1/incode/custom-fields")
    suspend fun sendCustomFields(
        @Body body: SelCustomFieldsBody
    )

    @GET("mw/credit/v1/catalogs/type/{prefix}?page=0&rows=0")
    suspend fun getCatalogsByPrefix(@Path("prefix") prefix: String): SelCatalogsResponseDto

    @GET("mw/credit/v1/htmls/{key}")
    suspend fun getHtml(@Path("key") prefix: String): SelHtmlResponseDto

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL, unlike the other endpoints. Headers from the map are sent alongside the static
     * brand header.
     */
    @POST("/mw/credit/v1/pif/v2/infoTarjeta")
    @Headers("brand: SBB")
    suspend fun getPifInfo(@HeaderMap headers:Map<String,String>, @Body body: SelPifBody): SelPifInfoCardResponseDto

    @POST("mw/credit/v1/card-apply/insurance-policy")
    @Headers("brand: SBB")
    suspend fun postInsurance( @Body body: SelPifInsuranceBody): AppGenericResponseDto

    /**
     * When product is null, Retrofit leaves the product header out, so the request matches the
     * overload above.
     */
    @POST("mw/credit/v1/card-apply/insurance-policy")
    @Headers("brand: SBB")
    suspend fun postInsurance(@Header("product") product:String? = null, @Body body: SelPifInsuranceBody): AppGenericResponseDto

    @POST("mw/credit/v1/pif/v3/programasElegibles")
    @Headers("brand: SBB")
    suspend fun getPifMembershipPlan(@Body body: SelPifBody,@HeaderMap headers:Map<String,String>): SelPifMembershipPlanResponseDto


    @POST("mw/credit/v1/pif/v3/contratarPif")
    @Headers("brand: SBB")
    suspend fun hirePif(@HeaderMap headers:Map<String,String>,@Body body: SelPifContractDataBody?): AppGenericResponseDto


    /**
     * The API key is passed per call as a header rather than through the shared header map.
     */
    @GET("mw/credit/v1/pif/catalogoParentescos")
    @Headers("brand: SBB")
    suspend fun getRelationshipList(@Header("apikey")apiKey:String): SelRelationshipListResponseDto

    @GET("mw/credit/v1/lexis-nexis/{profile}")
    suspend fun getLexisNexis(@Path("profile")profile:String): SelInitLexisNexisResponseDto


}
