/*
 * Receives the pieces of the step-3 cancellation result screen: billing data, ready-built adapters
 * for canceled, not canceled and in-process items, a header text and a flag for the order card. It
 * also receives the order detail, shipping header and payment list used for the amount details.
 * Every parameter except the flag is nullable, so an implementation may be handed null for any of
 * them.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResultDefaultAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel

interface CancelOrderStep3ResultView : IView {
    fun loadBillingData(billingModel: CancelOrderBillingModel?)
    fun loadItems(adapter: CancelOrderStep3ResAdapter?)
    fun loadItemsNotCanceled(adapter: CancelOrderStep3ResultDefaultAdapter?)
    fun loadItemsInProccess(adapter: CancelOrderStep3ResultDefaultAdapter?)
    fun showHeaderInfo(HeaderInfo : String?)
    fun showHidePedidoCard(showBilings : Boolean)
    fun showPaymentAmountDetails(
        orderDetail: OrderDetailDto?,
        shippingHeader: Shippingdetails?,
        payments: ArrayList<CancelPaymentDetails>?,
    )
}
