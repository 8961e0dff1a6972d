/*
 * Drives the first step of cancelling an order. It splits the model's items into two lists:
 * selectable non-gift items, and items whose somsCancelStatus differs from "1". It builds an
 * adapter for each list and tells the view which layout, warning alert and continue-button state
 * to show. setModel must run before completeLoadData, because both dereference the model with !!.
 * completeLoadData fills the cached itemsWithOutGifts list that isSelectAll and goToNext read, so
 * those two see nothing until it has run. Selection flags live on the shared CancelOrderItemModel
 * objects, so the adapter and this presenter see the same state.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.NonCancellableOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

@StabilityInferred(parameters = 0)
class CancelOrderStep0Presenter(view: CancelOrderStep0View?) : BasePresenter<CancelOrderStep0View?>(view) {
    internal var model: CancelOrderModel? = null
    private var isRegalPromotionApplied = false
    private var adapter: CancelOrderStep0Adapter? = null
    private var nonCancelAdapter: NonCancellableOrderStep0Adapter? = null

    fun setModel(model: CancelOrderModel?) {
        this.model = model
        // Throws on a null model. The two promotion flags are copied once here, so later changes
        // to the model's fields are not seen.
        isComboPromotionApplied = model!!.hasSpecialPromotion
        isRegalPromotionApplied = model.hasRegalPromotion
    }

    private var isComboPromotionApplied = false

    fun isSelectAll(select: Boolean) {
        //MARK: mark every element in the adapter
        for (item in itemsWithOutGifts) {
            // Items in this list already passed the isSelectable filter, so select=true marks
            // every one and select=false clears every one.
            item.isSelected = if (select) item.isSelectable else false
        }

        adapter?.notifyDataSetChanged()
        reloadInfo()
    }

    /**
     * The cache is cleared and refilled in place by itemsWithoutGifts. The cancellable adapter is
     * built on this same list object, so each refill also changes what that adapter holds.
     */
    private val itemsWithOutGifts: ArrayList<CancelOrderItemModel> = ArrayList<CancelOrderItemModel>()
    private fun itemsWithoutGifts(): ArrayList<CancelOrderItemModel> {
        itemsWithOutGifts.clear()
        //MARK: find items without gifts, to avoid confusions with the gifts.
        itemsWithOutGifts.addAll(model?.arrayItems!!.filter { item -> !item.isGift && item.isSelectable })
        return itemsWithOutGifts
    }

    private fun reloadInfo() {
        val productWOgiftsList = itemsWithoutGifts()

        // With one or zero items, no select-all state is reported and promotions do not force
        // selection.
        if (productWOgiftsList.size > 1) {
            val areSelected = productWOgiftsList.stream().allMatch { item: CancelOrderItemModel -> item.isSelected }
            view?.isAllSelected(areSelected, isComboPromotionApplied, isRegalPromotionApplied)

            // This runs after the view is told the state. With a promotion and 3 items of which 2
            // are selected, the view gets false, and then all 3 become selected.
            if (isComboPromotionApplied || isRegalPromotionApplied) {
                for (item in productWOgiftsList) {
                    item.isSelected = true
                }
            }
        }

        validateInfo()
    }

    private fun verifyGifts() {
        if (!model!!.arrayItems.isEmpty()) {
            //MARK: determine if the user has product with gifts and without gifts
            var hasProductWithGift = false
            var hasProductWithOutGift = false
            for (item in model!!.arrayItems) {
                if (item.isWithGiftItem) {
                    val giftMesg = Utilities.getString(R.string.cancellations_warning_1)
                    tag(item, giftMesg)
                    hasProductWithGift = true
                    continue
                }
                // Items that are neither selectable nor gifts and have an empty cancellation
                // status get the second warning. Every other item is still tagged, with an empty
                // alert.
                if (!item.isSelectable && !item.isGift && item.cancellationStatus.isEmpty()) {
                    val giftMesg = Utilities.getString(R.string.cancellations_warning_2)
                    tag(item, giftMesg)
                    hasProductWithOutGift = true
                    continue
                }
                tag(item, "")
            }
            //MARK: inform with an alert to the user regarding the ganed gifts
            if (hasProductWithGift && hasProductWithOutGift) {
                // The order of checks sets priority: gift and non-gift warnings together give 3,
                // gift alone gives 1, otherwise regal gives 2, otherwise combo gives 7. Non-gift
                // warnings alone with no promotion show no alert.
                view!!.showWarningAlertNotification(3)
            } else if (hasProductWithGift) {
                view!!.showWarningAlertNotification(1)
            } else if (isRegalPromotionApplied) {
                view!!.showWarningAlertNotification(2)
            } else if (isComboPromotionApplied) {
                view!!.showWarningAlertNotification(7)
            }
        }
    }

    private fun tag(item: CancelOrderItemModel, alert: String) {
        var alert = alert
        // A 150-character alert is cut to its first 99 characters.
        if (alert.length > 100) {
            alert = alert.substring(0, 99)
        }

        val bundle = Bundle()
        bundle.putString("eventCategory", "Cancelacion")
        bundle.putString("eventAction", "Inicio")
        bundle.putString("step", "1")
        bundle.putString("alerta", alert)
        bundle.putString("name", item.itemName)
        bundle.putString("sku", item.itemProductId)
        bundle.putString("sku_especifico", item.itemSku)
        bundle.putString("price", item.itemPrice.toDouble().toString())
        bundle.putString("quantity", item.itemQuantity.toString())
        bundle.putString("seller", item.itemSeller)
        bundle.putString("seccion", "Ecommerce")

        // One event is published per item each time verifyGifts runs.
        LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_inicio), bundle, ShoppingAppApplication.getAppContext())
    }

    private var SOMS_VALUE: String = "1"

    private fun validateInfo() {
        // Refreshes the cache before counting, so the button follows the model's current items.
        val selectedValues = itemsWithoutGifts().stream().filter { item: CancelOrderItemModel -> item.isSelected }.count()

        if (selectedValues > 0) {
            view?.showButtonContinue()
        } else {
            view?.hideButtonContinue()
        }
    }

    fun goToNext() {
        // Returns without calling the view when the model is absent or has no items, or when
        // nothing is selected.
        val model = this.model ?: return
        if (model.arrayItems == null) return
        if (model.arrayItems.isEmpty()) return

        // Reads the cache as it was last filled, without refreshing it.
        val selectedValues = itemsWithOutGifts.stream().anyMatch { obj: CancelOrderItemModel -> obj.isSelected }
        val arrayItemsSelected = ArrayList<CancelOrderItemModel>(itemsWithOutGifts.filter { item: CancelOrderItemModel -> item.isSelected })

        if (selectedValues) view?.goToNext(arrayItemsSelected, this.model)
    }

    fun completeLoadData() {
        var cancellableItems = itemsWithoutGifts()
        // This filter is independent of the first one, so an item can fall in both lists or in
        // neither.
        var nonCancellableItems = model!!.arrayItems
                .filter { item -> item.somsCancelStatus != SOMS_VALUE }.toCollection(ArrayList())

        // When both lists are empty, no layout method is called.
        when {
            cancellableItems.isNotEmpty() && nonCancellableItems.isNotEmpty() -> {
                view?.showBothCancellableAndNonCancellableLayout()
            }

            cancellableItems.isNotEmpty() -> {
                view?.showCancellableLayout()
            }

            nonCancellableItems.isNotEmpty() -> {
                view?.showNonCancellableLayout()
            }
        }

        this.adapter = CancelOrderStep0Adapter(
            arrayItems = cancellableItems,
            hasSpecialPromotion = model!!.hasSpecialPromotion,
            hasRegalPromotion = model!!.hasRegalPromotion,
            listener = object : CancelOrderStep0Adapter.CancelOrderStep0Listener {
                override fun selectItem(item: CancelOrderItemModel) {
                    reloadInfo()
                }
            }
        )
        // Uses safe calls, so the adapter is null when the model or that flag is null.
        nonCancelAdapter = model?.hasSpecialPromotion?.let {
            NonCancellableOrderStep0Adapter(
                arrayItems = nonCancellableItems,
                hasSpecialPromotion = it
            )
        }
        // Alerts and analytics run before the view loads the adapters. reloadInfo runs last to set
        // the select-all state and the continue button.
        verifyGifts()
        view?.loadItems(adapter, nonCancelAdapter)
        reloadInfo()
    }
}
