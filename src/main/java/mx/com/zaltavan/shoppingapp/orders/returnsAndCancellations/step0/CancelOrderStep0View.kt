/*
 * Lists the calls CancelOrderStep0Presenter makes on its screen: choosing a layout, loading both
 * adapters, showing a warning alert, reporting the select-all state, toggling the continue button,
 * and handing the selected items and the model on to the next step.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0

import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.NonCancellableOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

interface CancelOrderStep0View : IView {
    fun showButtonContinue()

    fun hideButtonContinue()

    fun loadItems(
        adapter: CancelOrderStep0Adapter?,
        nonCancellableAdapter: NonCancellableOrderStep0Adapter?,
    )

    fun goToNext(
        itemsWithOutGifts: ArrayList<CancelOrderItemModel>,
        model: CancelOrderModel?,
    )

    /**
     * The presenter sends code 1, 2, 3 or 7 from verifyGifts.
     */
    fun showWarningAlertNotification(option: Int)

    /**
     * The presenter passes its combo-promotion flag as hasHTCAndRegal.
     */
    fun isAllSelected(
        value: Boolean,
        hasHTCAndRegal: Boolean,
        isRegalPromotionApplied: Boolean,
    )

    fun showCancellableLayout()
    fun showNonCancellableLayout()
    fun showBothCancellableAndNonCancellableLayout()
}
