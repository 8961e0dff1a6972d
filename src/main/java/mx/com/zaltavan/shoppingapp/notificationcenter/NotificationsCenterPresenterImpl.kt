/*
 * Implements the presenter by passing each call on unchanged. Data methods go to the interactor,
 * and its Result comes back as is. Navigation methods go to the router. It keeps no state of its
 * own, so error handling is left to the interactor and the caller.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter

import androidx.navigation.NavController

import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.AcceptExclusivePromotionBodyModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterInitialDataModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.data.notificationcenter.NotificationsModel

class NotificationsCenterPresenterImpl(
    private val interactor: NotificationCenterContracts.Interactor,
    private val router: NotificationCenterContracts.Router
) : NotificationCenterContracts.Presenter {
    /**
     * Only hands the NavController on to the router, whose goBack depends on it; the presenter
     * keeps no reference.
     */
    override fun bindController(navController: NavController) {
        router.bindController(navController)
    }

    override suspend fun loadNotificationParams(): Result<NotificationCenterInitialDataModel> =
        interactor.loadNotificationCenterParams()

    override suspend fun getNotificationDetailData(notificationId: String): Result<NotificationsModel> =
        interactor.getNotificationDetailData(notificationId)

    override suspend fun acceptExclusivePromotion(body: AcceptExclusivePromotionBodyModel): Result<String?> = interactor.acceptExclusivePromotion(body)

    override suspend fun updateStateNotifications(notificationCenterParamsUpdatedModel: NotificationCenterParamsUpdatedModel): Result<Boolean?> = interactor.updateStateNotifications(
        notificationCenterParamsUpdatedModel
    )

    /**
     * fromPush becomes the interactor's categoryName argument.
     */
    override fun getDataFromPayload(payload: String, fromPush: String): Map<String, String> = interactor.getDataFromPayload(payload, fromPush)

    override suspend fun getVersionApp(): Result<StoreDetailsDto?> = interactor.getVersionApp()
    /**
     * Neither goToFAQ nor callPhone needs the bound NavController, because both start intents from
     * the current activity.
     */
    override fun goToFAQ() = router.goFAQ()
    override fun callPhone(number: String) = router.callPhone(number)
}
