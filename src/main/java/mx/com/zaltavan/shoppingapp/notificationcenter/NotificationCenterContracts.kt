/*
 * Defines the three roles of the notification center: a presenter that the screen calls, an
 * interactor that fetches and updates data, and a router that does navigation. Data calls are
 * suspend functions that return Result and are answered by the interactor. The presenter mirrors
 * those calls and adds navigation entry points that the router handles. getDataFromPayload is the
 * only data call that is not suspend and returns a plain map.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter

import androidx.navigation.NavController

import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.AcceptExclusivePromotionBodyModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterInitialDataModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.data.notificationcenter.NotificationsModel

interface NotificationCenterContracts {
    interface Presenter {
        suspend fun loadNotificationParams(): Result<NotificationCenterInitialDataModel>

        suspend fun getNotificationDetailData(
            notificationId: String
        ): Result<NotificationsModel>

        suspend fun acceptExclusivePromotion(body: AcceptExclusivePromotionBodyModel): Result<String?>

        suspend fun updateStateNotifications(notificationCenterParamsUpdatedModel: NotificationCenterParamsUpdatedModel): Result<Boolean?>

        /**
         * Here the second argument is named fromPush, while the matching interactor method names
         * it categoryName; the presenter passes it straight through.
         */
        fun getDataFromPayload(payload: String, fromPush: String): Map<String, String>

        suspend fun getVersionApp(): Result<StoreDetailsDto?>

        fun bindController(navController: NavController)

        fun goToFAQ()

        fun callPhone(number: String)
    }

    /**
     * Extends RemoteDataSourceCall, so each implementation also carries that interface's members.
     */
    interface Interactor : RemoteDataSourceCall {
        suspend fun loadNotificationCenterParams(): Result<NotificationCenterInitialDataModel>

        suspend fun getNotificationDetailData(
            notificationId: String
        ): Result<NotificationsModel>

        suspend fun acceptExclusivePromotion(body: AcceptExclusivePromotionBodyModel): Result<String?>

        suspend fun updateStateNotifications(notificationCenterParamsUpdatedModel: NotificationCenterParamsUpdatedModel): Result<Boolean?>

        fun getDataFromPayload(data: String, categoryName: String): Map<String, String>

        suspend fun getVersionApp(): Result<StoreDetailsDto?>
    }

    /**
     * goBack has no presenter counterpart; the presenter reaches only goFAQ, callPhone and
     * bindController.
     */
    interface Router {
        fun bindController(navController: NavController)

        fun goBack()

        fun goFAQ()

        fun callPhone(number: String)
    }
}
