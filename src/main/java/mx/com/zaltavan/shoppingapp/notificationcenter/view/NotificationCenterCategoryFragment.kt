/*
 * Shows the notification settings of the category selected in the activity-scoped view model and
 * sends each edit to the server. initView picks the category's list from the selected main item.
 * loadData seeds two maps keyed by notification id and wires the adapter, and loadObservers reacts
 * to view-model states. Each adapter toggle or OnBottomSheetAction writes into changedParamsMap
 * and calls updateItemChange, which sends only the entries that differ from originalParamsMap.
 * activeChange, idItemNotificationChange and indexChange carry the last edited item from the edit
 * to the update response.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.NotificationCenterBodyParamsModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsModel
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsUpdatedModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationCenterCategoryBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterContracts
import mx.com.zaltavan.shoppingapp.notificationcenter.adapters.NotificationCenterParamsAdapter
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterActions.UpdateCategoryNotifications
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterStates
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterStates.OnBottomSheetAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationCenterCategoryFragment : CoreBaseFragment<FragmentNotificationCenterCategoryBinding>() {
    private lateinit var paramsAdapter: NotificationCenterParamsAdapter
    /**
     * Values last accepted by the server, keyed by idNotification; starts with each item's active
     * flag and is overwritten from changedParamsMap only after a successful update.
     */
    private val originalParamsMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * Latest local value per idNotification, either a Boolean or a
     * NotificationCenterBodyParamsModel; its difference from originalParamsMap is what gets sent.
     */
    private val changedParamsMap: MutableMap<String, Any> = mutableMapOf()
    private var originalItemSelectedByOption: NotificationCenterParamsModel? = null

    val router: NotificationCenterContracts.Router by inject()
    /**
     * Together with indexChange and idItemNotificationChange, records the last edited item so the
     * update response can set its active flag and refresh its row.
     */
    private var activeChange = false
    private var indexChange = 0
    private lateinit var idCategory: String
    private var idItemNotificationChange: String = ""
    /**
     * Scoped to the host activity, so it outlives this fragment and holds the selected main item
     * read in initView.
     */
    private val viewModel: NotificationsCenterViewModel by activityViewModel()
    /**
     * Backing list handed to the adapter; items are mutated in place and rows are refreshed by
     * position.
     */
    private val paramsList = mutableListOf<NotificationCenterParamsModel>()

    override fun initBinding(): FragmentNotificationCenterCategoryBinding {
        return FragmentNotificationCenterCategoryBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val (data, section) = viewModel.getMainItemSelected()
        // With neither category present there is nothing to list, so the screen closes with a
        // connection error.
        if (data.offersAndPromotions == null && data.cardNotifications == null) {
            showErrorAlertAndFinish(getString(R.string.msg_error_connection))
            return
        }

        val titleCategory: String
        // Any section that does not match the offersAndPromotions id falls through to
        // cardNotifications.
        if (data.offersAndPromotions?.idCategory == section) {
            if (data.offersAndPromotions?.notifications != null)
                paramsList.addAll(data.offersAndPromotions!!.notifications!!)
            titleCategory = data.offersAndPromotions!!.titleCategory!!

        } else {
            if (data.cardNotifications?.notifications != null)
                paramsList.addAll(data.cardNotifications!!.notifications!!)
            titleCategory = data.cardNotifications!!.titleCategory!!
        }
        idCategory = section
        setupActionBar(titleCategory)
        // loadData creates paramsAdapter, which the observers refresh, so it runs before
        // loadObservers.
        loadData(paramsList)
        loadObservers(paramsList)
        loadListeners()
    }

    private fun loadObservers(paramsList: MutableList<NotificationCenterParamsModel>) {
        viewModel.notificationCenterState.observe(viewLifecycleOwner) {
            when (it) {
                is NotificationsCenterViewModel.NotificationCenterStates.Loading -> {

                }

                is NotificationCenterStates.OnUpdateCategoryNotifications -> {
                    // Only a successful update promotes the sent values into originalParamsMap, so
                    // after a failure the entry still differs and is sent again with the next
                    // edit.
                    if (it.result is Result.Success) {
                        changedParamsMap.forEach { (key, value) ->
                            originalParamsMap[key] = value
                        }
                    }
                    // The active flag and row refresh happen whatever the result, using the id and
                    // index saved when the change was sent.
                    val itemToUpdate = this.paramsList.find { it.idNotification == idItemNotificationChange }
                    itemToUpdate?.active = activeChange
                    paramsAdapter.notifyItemChanged(indexChange)
                }

                is OnBottomSheetAction -> {
                    val idNotification = it.data.idNotification
                    val custom = it.data.custom

                    // A non-empty custom value is stored with the active flag as a body model;
                    // otherwise only the Boolean active flag is stored.
                    val updateValue = if (!custom.isNullOrEmpty()) {
                        val body = NotificationCenterBodyParamsModel(it.data.active, it.data.custom)
                        body
                    } else {
                        it.data.active
                    }
                    changedParamsMap[idNotification] = updateValue
                    val itemToUpdate = paramsList.find { item -> item.idNotification == it.data.idNotification }
                    itemToUpdate?.custom = it.data.custom
                    // The position is found by equality with the item returned in the state; a
                    // miss gives -1.
                    val position = paramsList.indexOf(it.data)
                    paramsAdapter.notifyItemChanged(position)
                    activeChange = it.data.active
                    idItemNotificationChange = it.data.idNotification
                    updateItemChange()
                }
                else -> {}
            }
        }
    }

    // Sends only the entries whose value differs from the last saved state
    private fun updateItemChange() {
        var map = mutableMapOf<String, Any>()

        map = mutableMapOf()
        // Compares every original entry with every changed entry and collects matching keys with
        // unequal values. Both maps keep the insertion order of paramsList from loadData, so with
        // unique ids the changed entry's index is its row position, and indexChange keeps the last
        // differing one. Example: originals {a=true, b=false} and changed {a=true, b=body(true)}
        // give map {b=body(true)} and indexChange 1.
        originalParamsMap.forEach { original ->
            changedParamsMap.entries.forEachIndexed { index, changed ->
                val keyOriginal = original.key
                val valueOriginal = original.value
                val keyChanged = changed.key
                val valueChanged = changed.value
                if (keyOriginal == keyChanged && valueOriginal != valueChanged) {
                    map[keyChanged] = valueChanged
                    indexChange = index
                }
            }
        }

        // The offersAndPromotions category fills the second constructor slot and any other
        // category fills the third; the first slot stays null.
        val body = if (idCategory == "offersAndPromotions") {
            NotificationCenterParamsUpdatedModel(
                null,
                map,
                null
            )
        } else {
            NotificationCenterParamsUpdatedModel(
                null,
                null,
                map
            )
        }
        viewModel.executeAction(UpdateCategoryNotifications(body))
    }

    private fun setupActionBar(titleCategory: String) {
        val notificationCenterActivity = activity as NotificationCenterActivity?
        notificationCenterActivity?.setToolbarTitle(titleCategory)
    }

    private fun loadData(paramsList: MutableList<NotificationCenterParamsModel>) {
        // Both maps start equal and hold the Boolean active flag, so nothing differs until an item
        // is edited.
        paramsList.forEach {
            originalParamsMap[it.idNotification] = it.active
            changedParamsMap[it.idNotification] = it.active
        }
        paramsAdapter = NotificationCenterParamsAdapter(
            {
                val idNotification = it.idNotification
                // Offers store only the active flag, and other categories add custom when it is
                // non-empty. The stored body model differs in type from the original Boolean, so
                // an item's first edit is part of the diff.
                val updateValues = if (idCategory == "offersAndPromotions") {
                    NotificationCenterBodyParamsModel(it.active)
                } else {
                    if (!it.custom.isNullOrEmpty()) {
                        NotificationCenterBodyParamsModel(it.active, it.custom)
                    } else {
                        NotificationCenterBodyParamsModel(it.active)
                    }
                }
                changedParamsMap[idNotification] = updateValues

                this.activeChange = it.active
                this.idItemNotificationChange = it.idNotification
                updateItemChange()
            },
            {
                // Saves the tapped item in the view model and opens the bottom sheet on the
                // activity's fragment manager.
                viewModel.setCategoryItemSelected(it)
                originalItemSelectedByOption = it
                NotificationCenterBottomSheetFragment().show(requireActivity().supportFragmentManager, "Tagsito")
            })

        paramsAdapter.submitList(paramsList)
        binding.rvCategoryParams.adapter = paramsAdapter
    }

    private fun loadListeners() {
        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                router.goBack()
            }
        })
    }
}
