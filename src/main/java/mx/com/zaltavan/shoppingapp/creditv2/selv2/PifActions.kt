/*
 * Lists the requests a PIF flow can make, each carrying only the data its step needs; nothing here
 * enforces the order in which they are sent.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelPifContractDataBody

sealed class PifActions {
    data class LoadLabels(
        val prefix: String
    ) : PifActions()

    data class ValidateForm(
        val fullName: String
    ) : PifActions()

    data class AcceptPif(
        val cardApply: SelCardApplyModel
    ) : PifActions()

    /**
     * Bundles the card application, the acceptance flag and the contract body, so one action holds
     * everything the submit step receives.
     */
    data class SubmitForm(
        val cardApply: SelCardApplyModel,
        val pifAccepted: Boolean,
        val body: SelPifContractDataBody
    ) : PifActions()
}
