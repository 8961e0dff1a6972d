/*
 * Holds one item's id, total, quantity and sale price, with prices kept as strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

data class CancelItemDetails(
    var commerceItemId: String,
    var total: String,
    var quantity: Int,
    var salePrice: String
)
