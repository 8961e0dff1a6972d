/*
 * Sends account analytics events on to the repository passed into the constructor.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.usecases.account

import mx.com.zaltavan.shoppingapp.tagging.domain.models.MyAccountAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.account.AccountTaggingRepository

class AccountTaggingUseCase(private val repository: AccountTaggingRepository) {
    
    /**
     * Passes the model unchanged and returns whatever the repository call returns, so exceptions
     * reach the caller.
     */
    fun eventMyShoppings(model: MyAccountAnalytics) = repository.eventMyShoppings(model)
}
