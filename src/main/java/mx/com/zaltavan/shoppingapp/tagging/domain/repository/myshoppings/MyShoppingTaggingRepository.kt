/*
 * Declares one operation that reports a shopping model and returns nothing to the caller.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.myshoppings

import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel

interface MyShoppingTaggingRepository {
    fun eventShopping(shopping: MyShoppingModel)
}
