/*
 * Declares the callbacks that the order-detail adapters pass down to their holders, so taps on
 * products, shipping groups and payment information all reach one handler.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail

import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel

interface ListenerOrderDetail {
    fun clickOnImageProduct(product: OrderDetailModel.Product)
    fun clickOnStatusRefunded(product: OrderDetailModel.Product)
    fun clickOnRateSeller(product: OrderDetailModel.Product)
    fun clickOnInvoice(shippingSelected: OrderDetailModel.ShippingGroup)
    fun clickOnDownloadCertificate(product: OrderDetailModel.Product)
    fun clickOnOpenPayInformation()
    fun clickOnDownloadOpenPayTicket()
}
