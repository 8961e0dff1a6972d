/*
 * Callbacks the adapter calls with the tapped product, one each for the buy-again button, the
 * add-to-cart button and the card itself.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter

import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model.BuyAgainModel

interface BuyAgainListener {
    fun clickOnBuyAgain(product: BuyAgainModel.Product)
    fun clickOnAddToCart(product: BuyAgainModel.Product)
    fun clickOnPDP(product: BuyAgainModel.Product)
}
