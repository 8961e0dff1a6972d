/*
 * Sends shopping analytics events on to the repository passed into the constructor.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.myshoppings

import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.myshoppings.MyShoppingTaggingRepository

class MyShoppingTaggingUseCase(private val repository: MyShoppingTaggingRepository) {
    
    /**
     * Passes the shopping model unchanged and returns whatever the repository call returns.
     */
    fun eventShopping(shopping: MyShoppingModel) = repository.eventShopping(shopping)
}
