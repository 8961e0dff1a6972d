/*
 * Shows notification preference switches in two lists, offers and promotions first and then cards,
 * and sends each change to the view model as a partial update. On setup it shows a skeleton and
 * requests the parameters. The observer then fills both adapters, keeps every item in paramsList
 * and records each item's active flag in originalParamsMap and changedParamsMap. A switch or
 * bottom sheet choice writes a new value into changedParamsMap, and updateItemChange sends the
 * entries that differ from originalParamsMap while remembering which row to refresh. When the
 * update result arrives, a success copies the changed values into the originals, and the row is
 * redrawn either way.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.os.Bundle
import android.view.View
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.NotificationCenterBodyParamsModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterInitialDataModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationCenterBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterContracts
import mx.com.zaltavan.shoppingapp.notificationcenter.adapters.NotificationCenterParamsAdapter
import mx.com.zaltavan.shoppingapp.utils.AlertUtil
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

private const val TAG_DIALOG = "Tagsito"

class NotificationCenterFragment : CoreBaseFragment<FragmentNotificationCenterBinding>() {
    private lateinit var paramsAdapterOffers: NotificationCenterParamsAdapter
    private lateinit var paramsAdapterCards: NotificationCenterParamsAdapter
    private val viewModel: NotificationsCenterViewModel by activityViewModel()
    /**
     * Counts taps on either title; logicAlert resets it to zero when it fires the version request.
     */
    private var counter = 0
    private var originalItemSelectedByOption: NotificationCenterParamsModel? = null
    /**
     * Last confirmed value per notification id. It starts as each item's active flag and takes the
     * changedParamsMap values after a successful update.
     */
    private val originalParamsMap: MutableMap<String?, Any?> = mutableMapOf()
    /**
     * Pending value per notification id, holding either an active flag or a body model. Both maps
     * come from mutableMapOf, so they iterate in insertion order: offers first, then cards.
     */
    private val changedParamsMap: MutableMap<String?, Any?> = mutableMapOf()
    private val router: NotificationCenterContracts.Router by inject()
    /**
     * This field, activeChange and indexChange describe the latest edit. They are set before
     * updateItemChange runs and read when the update result arrives, to patch paramsList and
     * refresh the matching row.
     */
    private var idItemNotificationChange: String = ""
    private var activeChange: Boolean = false
    private var indexChange: Int = 0
    /**
     * Number of offer items, used to turn a combined map position into a cards adapter position;
     * it stays 0 when there are no offers.
     */
    private var sizeOffers: Int = 0
    /**
     * Category of the latest update request, read by the update observer to pick the adapter.
     */
    private lateinit var idCategory: String
    /**
     * Items of both categories, with offers before cards.
     */
    private val paramsList: MutableList<NotificationCenterParamsModel> = mutableListOf()

    override fun initBinding(): FragmentNotificationCenterBinding =
        FragmentNotificationCenterBinding.inflate(
            layoutInflater
        )

    /**
     * Registers the observers, shows the skeleton and then requests the parameters; the skeleton
     * is hidden when OnLoadNotificationParams arrives, whether it succeeds or fails.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupActionBar()
        loadObersvers()
        showLoader(true)
        viewModel.executeAction(NotificationsCenterViewModel.NotificationCenterActions.LoadNotificationParams)
    }

    fun getAndroidId(): String {
        return Utilities.getAndroidDeviceID()
    }

    // Hidden tap counter on the titles: requests the version info alert after enough taps
    private fun logicAlert(){
        // The request fires when a tap finds the counter already at 15, so it takes the sixteenth
        // tap after a reset.
        if (counter == 15) {
            counter = 0
            viewModel.executeAction(NotificationsCenterViewModel.NotificationCenterActions.GetVersionApp)
        } else {
            counter++
        }
    }

    private fun showLoader(show: Boolean) {
        // Shows either the scroll content or the skeleton, never both.
        binding.scNotificationCenter.visible = !show
        binding.slNotificationMainSkeleton.visible = show
    }

    private fun loadData(model: NotificationCenterInitialDataModel) {
        loadListeners()
        binding.txtTiltleOffers.text = model.offersAndPromotions?.titleCategory ?: ""
        binding.txtTiltleCards.text = model.cardNotifications?.titleCategory ?: ""

        // A category that is present but has a null notifications list leaves its adapter
        // uninitialized, and its RecyclerView gets no adapter.
        if (model.offersAndPromotions == null && model.cardNotifications == null) {
            val errorMessage = getString(R.string.msg_error_connection)
            showErrorAlertAndFinish(errorMessage)
        } else {
            // Offers are appended before cards. The cards index shift in updateItemChange depends
            // on this order.
            model.offersAndPromotions?.notifications?.let { notifications ->
                paramsList.addAll(notifications)
                sizeOffers = notifications.size
                paramsAdapterOffers = getDataAdapter(
                    list = notifications,
                    category = "offersAndPromotions"
                )
            }
            model.cardNotifications?.notifications?.let { notifications ->
                paramsList.addAll(notifications)
                paramsAdapterCards = getDataAdapter(
                    list = notifications,
                    category = "cardNotifications"
                )
            }

            if (::paramsAdapterOffers.isInitialized) binding.offers.adapter = paramsAdapterOffers
            if (::paramsAdapterCards.isInitialized) binding.rvCards.adapter = paramsAdapterCards
            loadListeners()
        }
    }

    /**
     * Each item's active flag is seeded into both maps, so nothing counts as changed until the
     * user acts. The category string is captured by the callbacks and decides both the shape of
     * the body and which adapter is refreshed later.
     */
    private fun getDataAdapter(
        list: List<NotificationCenterParamsModel>,
        category: String
    ): NotificationCenterParamsAdapter {
        list.forEach{ item ->
            originalParamsMap[item.idNotification] = item.active
            changedParamsMap[item.idNotification] = item.active
        }
        // Guards against an empty list, where lastIndex would be -1.
        if (list.isNotEmpty()){
            list[list.lastIndex].isHideLine = false
        }
        return NotificationCenterParamsAdapter(
            onSwitchClickCallback = { item ->
                val idNotification: String?
                val value: Any?
                if (category == "offersAndPromotions") {
                    idNotification = item.idNotification
                    value = NotificationCenterBodyParamsModel(
                        active = item.active
                    )
                } else {
                    idNotification = item.idNotification
                    value = if (!item.custom.isNullOrEmpty()) {
                        NotificationCenterBodyParamsModel(
                            active = item.active,
                            custom = item.custom
                        )
                    } else {
                        NotificationCenterBodyParamsModel(
                            active = item.active
                        )
                    }
                }
                changedParamsMap[idNotification] = value
                activeChange = item.active
                idItemNotificationChange = item.idNotification

                updateItemChange(category)
            },
            onOptionClickCallback = { item ->
                viewModel.setCategoryItemSelected(item)
                originalItemSelectedByOption = item

                val bottomSheetFragment = NotificationCenterBottomSheetFragment()
                bottomSheetFragment.show(requireActivity().supportFragmentManager, TAG_DIALOG)
            }
        ).apply {
            submitList(list)
        }
    }

    private fun setupActionBar() {
        // A null activity skips the title. The nullable cast accepts only a
        // NotificationCenterActivity.
        val activityInstance = activity as NotificationCenterActivity?
        activityInstance?.setToolbarTitle(getString(R.string.action_bar_notification_center_title))
    }

    fun showStoreDetailAlert(version: String, ServerUrl: String) {
        // trimIndent strips the shared indentation. The message holds the formatted app name line
        // with the server URL and device id, then a blank line, then the user percentage.
        val message = """
             ${getString(R.string.account_preference_app_name_shopping_mexicana, ServerUrl)}DeviceID: ${getAndroidId()}
             
             ${FirebaseManager.getInstance().percentageUser}%
             """.trimIndent()
        AlertUtil.showMessageAccept(
            activity, version, message, R.string.aceptar, null
        )
    }

    private fun loadObersvers() {
        viewModel.notificationCenterState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NotificationsCenterViewModel.NotificationCenterStates.Loading -> {}
                is NotificationsCenterViewModel.NotificationCenterStates.OnLoadNotificationParams -> {
                    showLoader(false)

                    if (state.result is Result.Success) {
                        loadData(state.result.data)
                    } else {
                        // Prefers the server's errorDescription and falls back to the generic
                        // connection message. handleError then closes the activity.
                        handleError(
                            (state.result as Result.Error).httpError?.status?.errorDescription
                                ?: getString(
                                    R.string.msg_error_connection
                                )
                        )
                    }
                }

                is NotificationsCenterViewModel.NotificationCenterStates.OnGetVersionApp -> {
                    if (state.result is Result.Success) {
                        // Only the server comes from the result, and a null server becomes an
                        // empty string.
                        val appVersion = "5.12.1"
                        showStoreDetailAlert(appVersion, state.result.data?.server.orEmpty())
                    }
                }

                is NotificationsCenterViewModel.NotificationCenterStates.OnUpdateCategoryNotifications -> {
                    // After a success, the originals take the sent values, so the next comparison
                    // only picks up later edits. After a failure they keep their old values, so
                    // those entries still differ and are sent again with the next update.
                    if (state.result is Result.Success) {
                        changedParamsMap.forEach { entry ->
                            originalParamsMap[entry.key] = entry.value
                        }
                    }
                    // paramsList and the row refresh are updated whether or not the request
                    // succeeded.
                    paramsList.find { it.idNotification == idItemNotificationChange }?.active = activeChange
                    // idCategory is lateinit and is assigned in updateItemChange before any update
                    // is requested. This branch relies on that order.
                    if (idCategory == "offersAndPromotions") {
                        paramsAdapterOffers.notifyItemChanged(indexChange)
                    } else {
                        paramsAdapterCards.notifyItemChanged(indexChange)
                    }
                }

                is NotificationsCenterViewModel.NotificationCenterStates.OnBottomSheetAction -> {
                    // With a custom value the pending entry is a body model; otherwise it is the
                    // bare active flag.
                    val value: Any? = if (!state.data.custom.isNullOrEmpty()) {
                        NotificationCenterBodyParamsModel(
                            active = state.data.active,
                            custom = state.data.custom
                        )
                    } else {
                        state.data.active
                    }

                    changedParamsMap[state.data.idNotification] = value
                    paramsList.find { it.idNotification == state.data.idNotification }?.custom =
                        state.data.custom

                    // The row is looked up in the combined paramsList and refreshed in the cards
                    // adapter. The update is then always sent under the cards category.
                    val index = paramsList.indexOf(state.data)
                    paramsAdapterCards.notifyItemChanged(index)
                    activeChange = state.data.active
                    idItemNotificationChange = state.data.idNotification
                    state.data
                    updateItemChange("cardNotifications")
                }
                else -> {}
            }
        }
    }

    /**
     * For each original entry, scans changedParamsMap in order. A matching key with an unequal
     * value goes into changedParams, and its position becomes indexChange, so when several entries
     * changed the last one in map order wins. Example: with 3 offers and 2 cards, a change to the
     * second card sits at map position 4, giving 4 − 3 = 1; an offer at position 1 gives 1.
     * Differing entries of both categories are collected.
     */
    private fun updateItemChange(idCategory: String) {
        val changedParams: MutableMap<String?, Any?> = mutableMapOf()
        this.idCategory = idCategory
        originalParamsMap.forEach { entrySet ->
            changedParamsMap.toList().forEachIndexed { indx, pair ->
                if (entrySet.key == pair.first) {
                    if (entrySet.value != pair.second) {
                        changedParams[pair.first] = pair.second
                        // Card entries follow the offers in the map, so shift to the cards adapter position
                        indexChange = if (idCategory == "offersAndPromotions") indx else indx - sizeOffers
                    }
                }
            }
        }

        // The collected map goes into offersAndPromotions or cardNotifications depending on
        // idCategory. If no entry differs, an empty map is sent.
        viewModel.executeAction(
            NotificationsCenterViewModel.NotificationCenterActions.UpdateCategoryNotifications(
                updates = if (idCategory == "offersAndPromotions") NotificationCenterParamsUpdatedModel(
                    offersAndPromotions = changedParams as Map<String, Any>
                ) else NotificationCenterParamsUpdatedModel(cardNotifications = changedParams as Map<String, Any>)
            )
        )
    }

    private fun handleError(message: String) {
        // The trailing block finishes the host activity, so the screen closes after the error
        // alert.
        showAlertWithListener(
            AdvertisementView.Type.ERROR_LEFT,
            message,
            listener = null
        ) {
            activity?.finish()
        }
    }

    private fun loadListeners() {
        // Both titles feed the same counter. Calling this again replaces the listeners instead of
        // adding new ones.
        binding.txtTiltleOffers.setOnClickListener {
            logicAlert()
        }
        binding.txtTiltleCards.setOnClickListener {
            logicAlert()
        }
    }
}
