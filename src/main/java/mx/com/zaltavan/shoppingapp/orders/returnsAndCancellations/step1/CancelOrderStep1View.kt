/*
 * Declares what the cancellation step-1 presenter asks of its screen: showing both adapters,
 * toggling Continue, opening step 2 and showing a warning banner.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderReasonsStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

interface CancelOrderStep1View : IView {
    fun loadItems(
        adapter: CancelOrderStep1Adapter?,
        adapterReasons: CancelOrderReasonsStep1Adapter?
    )

    fun showButtonContinue()
    fun hideButtonContinue()
    fun goToNext(
        paymentMethod: ArrayList<CancelPaymentDetails>,
        model: CancelOrderModel?
    )

    /**
     * The presenter sends 1 for items linked to gifts, 2 for items that can't be selected, and 3
     * for both.
     */
    fun showWarningAlertNotification(warningCode: Int)
}
