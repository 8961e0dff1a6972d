/*
 * Declares one operation for reporting an account analytics model, and implementations choose
 * where it goes.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.repository.account

import mx.com.zaltavan.shoppingapp.tagging.domain.models.MyAccountAnalytics

interface AccountTaggingRepository {
    fun eventMyShoppings(model: MyAccountAnalytics)
}
