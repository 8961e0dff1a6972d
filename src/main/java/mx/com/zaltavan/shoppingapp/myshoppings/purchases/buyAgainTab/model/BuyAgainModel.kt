/*
 * Holds one page of buy-again results: paging counters and the products list the adapter reads.
 * Every field has a default, so a model or product can be built from partial data.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model

data class BuyAgainModel(
    var actualPage: Int = 0,
    val totalPage: Int = 0,
    private val totalProducts: Int = 0,
    val products: MutableList<Product> = mutableListOf()
) {
    /**
     * Private properties still count in the generated equals, hashCode and copy, so two products
     * that differ only in orderId are unequal.
     */
    data class Product(
        private val id: String = "",
        val productId: String = "",
        private val sourceItemId: String = "",
        val skuProduct: String = "",
        private val sourceShipId: String = "",
        private val orderId: String = "",
        private val trackingId: String = "",
        val nameProduct: String = "",
        val datePurchase: String = "",
        val imageProduct: String = "",
        val detailProduct: String = "",
        val productType: String = "",
        val size: String? = "",
        val color: String? = "",
        val isMarketPlace: Boolean = false,
        val sellerOperatorId: String? = "",
        val sellerId: String? = "",
        val sellerName: String? = "",
        val sellerSkuId: String? = "",
        val offerId: String? = ""
    )
}
