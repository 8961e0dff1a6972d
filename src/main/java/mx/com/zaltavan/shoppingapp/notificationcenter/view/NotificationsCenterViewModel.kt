/*
 * Turns notification-center screen actions into presenter calls and publishes every outcome
 * through one observable state stream. The UI passes a NotificationCenterActions value to
 * executeAction. That value is either stored locally, emitted as a state at once, or sent to the
 * presenter from an IO coroutine whose result is posted back in the matching
 * NotificationCenterStates subclass. Several slow actions first emit Loading on the calling
 * thread, so executeAction must be called from the main thread. Selections held in lateinit fields
 * must be set before they are read, and the payload lookup needs an earlier
 * PushNotificationSelected action.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.AcceptExclusivePromotionBodyModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterInitialDataModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterContracts

class NotificationsCenterViewModel(private val presenter: NotificationCenterContracts.Presenter) : ViewModel() {

    /**
     * The values an observer can receive. Most result-bearing states wrap the presenter's Result,
     * so the screen decides between success and failure itself, while Loading only marks that a
     * request is in flight.
     */
    sealed class NotificationCenterStates {
        object Loading : NotificationCenterStates()
        data class OnLoadNotificationParams(val result: Result<NotificationCenterInitialDataModel>) :
            NotificationCenterStates()

        /**
         * Emitted for UpdateAllNotifications. It comes from the same presenter method as the
         * category update, so this distinct wrapper is what tells the observer which request
         * finished.
         */
        data class OnUpdateAllNotifications(private val result: Result<Boolean?>) : NotificationCenterStates()
        data class OnGetNotificationDetailData(val result: Result<NotificationsModel>) :
            NotificationCenterStates()

        data class OnUpdateCategoryNotifications(val result: Result<Boolean?>) :
            NotificationCenterStates()

        /**
         * Carries a plain map rather than a Result, so this state has no success or failure
         * wrapper.
         */
        data class OnGetDataFromPayload(val result: Map<String, String>) : NotificationCenterStates()
        /**
         * Echoes the chosen category back to the observer without any presenter call.
         */
        data class OnBottomSheetAction(val data: NotificationCenterParamsModel) :
            NotificationCenterStates()
        data class OnAcceptExclusivePromotion(val result: Result<String?>) : NotificationCenterStates()
        data class OnGetVersionApp(val result: Result<StoreDetailsDto?>) : NotificationCenterStates()
    }

    /**
     * Inputs from the UI. Objects carry no data, and data classes carry the argument that is
     * forwarded to the presenter or stored in this ViewModel.
     */
    sealed class NotificationCenterActions {
        object LoadNotificationParams : NotificationCenterActions()
        data class UpdateAllNotifications(val updates: NotificationCenterParamsUpdatedModel) :
            NotificationCenterActions()

        data class UpdateCategoryNotifications(val updates: NotificationCenterParamsUpdatedModel) :
            NotificationCenterActions()

        data class GetNotificationDetailData(val notificationType: String) :
            NotificationCenterActions()

        data class GetDataFromPayload(val payload: String) : NotificationCenterActions()
        data class PushNotificationSelected(val notificationType: String) : NotificationCenterActions()
        data class PushNotificationPayload(val payload: String) : NotificationCenterActions()
        data class BottomSheetAction(val data: NotificationCenterParamsModel) :
            NotificationCenterActions()
        data class AcceptExlsivePromotion(val body : AcceptExclusivePromotionBodyModel) : NotificationCenterActions()
        object GetVersionApp : NotificationCenterActions()
    }

    // Encapsulated LiveData
    private val _notificationCenterState = MutableLiveData<NotificationCenterStates>()
    /**
     * Read-only view of the state stream. Because it is LiveData, an observer that becomes active
     * again receives the latest state, so a recreated screen sees the last result without a new
     * request.
     */
    val notificationCenterState: LiveData<NotificationCenterStates>
        get() = _notificationCenterState

    /**
     * Both selections are lateinit, so calling their getters before the matching setter runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _categoryItemSelected: NotificationCenterParamsModel
    private lateinit var _mainItemSelected: Pair<NotificationCenterInitialDataModel, String>

    fun getMainItemSelected(): Pair<NotificationCenterInitialDataModel, String> {
        return _mainItemSelected
    }

    fun setMainItemSelected(item: Pair<NotificationCenterInitialDataModel, String>) {
        this._mainItemSelected = item
    }

    fun setCategoryItemSelected(item: NotificationCenterParamsModel) {
        this._categoryItemSelected = item
    }

    fun getCategoryItemSelected(): NotificationCenterParamsModel {
        return _categoryItemSelected
    }

    fun goToFAQ() {
        presenter.goToFAQ()
    }

    fun callPhone(number: String) {
        presenter.callPhone(number)
    }

    /**
     * Set only by the PushNotificationSelected action. GetDataFromPayload reads it, so that action
     * must arrive first.
     */
    private lateinit var _pushNotificationSelected : String
    fun getPushNotificationSelected() : String {
        return _pushNotificationSelected
    }

    /**
     * Set only by the PushNotificationPayload action and read back through getPayload.
     */
    private lateinit var _payload : String
    fun getPayload() : String {
        return _payload
    }

    // Handles actions sent from the UI
    fun executeAction(action: NotificationCenterActions) {
        // Each branch handles one action. Storing and echo branches finish synchronously, while
        // the others launch in viewModelScope, whose coroutines are cancelled when the ViewModel
        // is cleared.
        when (action) {
            is NotificationCenterActions.UpdateCategoryNotifications -> {
                // Loading is set with value, which is synchronous and needs the main thread, so
                // the observer sees it before the result. The result uses postValue because it is
                // produced on an IO thread.
                _notificationCenterState.value = NotificationCenterStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.updateStateNotifications(action.updates)
                    // postValue hands the state to the main thread. If two results are posted
                    // before that happens, only the later one is delivered.
                    _notificationCenterState.postValue(
                        NotificationCenterStates.OnUpdateCategoryNotifications(
                            result = result
                        )
                    )
                }
            }

            is NotificationCenterActions.UpdateAllNotifications -> {
                // Same presenter call as the category update; only the wrapping state differs.
                _notificationCenterState.value = NotificationCenterStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.updateStateNotifications(action.updates)
                    _notificationCenterState.postValue(
                        NotificationCenterStates.OnUpdateAllNotifications(
                            result = result
                        )
                    )
                }
            }

            is NotificationCenterActions.LoadNotificationParams -> {
                _notificationCenterState.value = NotificationCenterStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.loadNotificationParams()
                    _notificationCenterState.postValue(
                        NotificationCenterStates.OnLoadNotificationParams(
                            result = result
                        )
                    )
                }
            }

            is NotificationCenterActions.GetNotificationDetailData -> {
                // No Loading is emitted here, so the screen keeps its previous state until the
                // detail result arrives.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getNotificationDetailData(action.notificationType)
                    _notificationCenterState.postValue(
                        NotificationCenterStates.OnGetNotificationDetailData(
                            result = result
                        )
                    )
                }
            }

            is NotificationCenterActions.GetDataFromPayload -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Reads the stored notification type inside the coroutine. If
                    // PushNotificationSelected was never sent, this throws inside the coroutine
                    // and no state is produced.
                    val result =
                        presenter.getDataFromPayload(action.payload, getPushNotificationSelected())
                    _notificationCenterState.postValue(
                        NotificationCenterStates.OnGetDataFromPayload(
                            result = result
                        )
                    )
                }
            }

            is NotificationCenterActions.PushNotificationSelected -> {
                // Only stores the type; no state is emitted, so observers are not notified.
                _pushNotificationSelected = action.notificationType
            }
            is NotificationCenterActions.PushNotificationPayload -> {
                _payload = action.payload
            }
            is NotificationCenterActions.BottomSheetAction -> {
                // Emitted directly with value, so this branch must run on the main thread and
                // replaces whatever state was current.
                _notificationCenterState.value = NotificationCenterStates.OnBottomSheetAction(action.data)
            }
            is NotificationCenterActions.AcceptExlsivePromotion -> {
                _notificationCenterState.value = NotificationCenterStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.acceptExclusivePromotion(action.body)
                    _notificationCenterState.postValue(NotificationCenterStates.OnAcceptExclusivePromotion(result))
                }
            }
            is NotificationCenterActions.GetVersionApp -> {
                // Like the detail request, no Loading precedes this result.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getVersionApp()
                    _notificationCenterState.postValue(NotificationCenterStates.OnGetVersionApp(result))
                }
            }
        }
    }


}
