/*
 * Callbacks the presenter uses to hand the loaded order model, the shipping-group adapter and PDF
 * tickets back to the screen for display.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.orderDetail

import java.io.File

import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ShippingGroupAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel

interface OrderDetailShoppingView : IView {
    fun createView(model: OrderDetailModel)
    fun createShippingGroupAdapter(adapter: ShippingGroupAdapter)
    fun goToTicketOpenPay(base64Content: String, fileName: String)
    fun goPdfTicket(file: File)
}
