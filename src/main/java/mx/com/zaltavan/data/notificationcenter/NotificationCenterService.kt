/*
 * Declares Retrofit suspend calls for notification center data: initial data by profileId, detail
 * by notification type, a post of updated parameters with caller-built headers, store details from
 * a caller-given URL, and an audit post accepting an exclusive promotion.
 */
package mx.com.zaltavan.data.notificationcenter

import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Keeps generic parameter types such as the nested Map body free of Java wildcards in the
 * generated signatures.
 */
@JvmSuppressWildcards
interface NotificationCenterService {

    @Headers("Brand: LIV")
    @GET(value = "mw/credit/v1/notifications-center")
    suspend fun getInitialData(@Header("profileId") profileId: String): NotificationCenterInitialDataResponseDto

    @Headers("Brand: LIV")
    @GET(value = "mw/credit/v1/push-notifications/{notificationType}")
    suspend fun getNotificationDetailData(
        @Path("notificationType") notificationType: String
    ): NotificationCenterDetailDto

    @Headers("Brand: LIV")
    @POST(value = "mw/credit/v1/notifications-center")
    suspend fun updateNotificationParams(
        @Body body: Map<String, Map<String, Any>>,
        @HeaderMap headers: Map<String, String>
    ): Any

    /**
     * No fixed path or Brand header here: the url argument supplies the address of the request.
     */
    @GET
    suspend fun getVersionApp(
        @Url url: String
    ): StoreDetailsDto

    @POST(value = "mw/credit/v1/push-notifications/audit")
    suspend fun setActivationExclusivePromotion(
        @Body body: AcceptExclusivePromotionBodyModel,
        @Header("Cookie") cookies: String
    ): NotificationCenterAcceptingExclusivePromoDto
}
