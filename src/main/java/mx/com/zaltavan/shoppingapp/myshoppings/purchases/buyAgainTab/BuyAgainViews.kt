/*
 * Declares what the buy-again screen must do beyond IView: show the product list, an empty-state
 * text, and hide its loader.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab

import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter.BuyAgainAdapter

interface BuyAgainViews : IView{

    fun showBuyAgainList(adapter: BuyAgainAdapter, addPage: Boolean)
    fun emptyState(text : String)
    fun hideLoader()

}
