/*
 * Groups an amount and order id with lists of CancelPaymentDetails and CancelItemDetails.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

data class CancelRefundDetail(
    var amount: String,
    val orderId: String,
    val payments: List<CancelPaymentDetails>,
    val items: List<CancelItemDetails>
): AtgAdapterDto()
