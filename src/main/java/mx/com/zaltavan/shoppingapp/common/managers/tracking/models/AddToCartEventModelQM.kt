/*
 * Holds one add-to-cart tracking event: product, seller, price, quantity and delivery details; the
 * private fields still count in the generated equals, hashCode and toString.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models

data class AddToCartEventModelQM(
    val sellerName: String?,
    private val sellerType: String?,
    private val categoryFragment: String?,
    val sku: String?,
    val skuSpecific: String?,
    val productName: String?,
    val price: Double,
    val originalPrice: Double,
    val quantity: Int,
    val brand: String?,
    private val deliveryDate: String?,
    val phase: String,
    private val phaseDetail: String,
    private val deliveryOption: String,
)
