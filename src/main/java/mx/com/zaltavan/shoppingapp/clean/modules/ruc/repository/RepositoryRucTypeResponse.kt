/*
 * Holds the RUC flow type, the contact email and phone, and error text that is empty on success.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository

import androidx.annotation.Keep
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType

@Keep
data class RepositoryRucTypeResponse(
    val rucFlowType: RucFlowType,
    val email: String?,
    val phone: String?,
    val error: String?
)
