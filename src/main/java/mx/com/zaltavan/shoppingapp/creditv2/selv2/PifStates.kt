/*
 * Lists the outcomes a PIF flow can report: loaded labels, an error code, a validity flag,
 * accepted plan data, a loading marker and a submission result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.app.AppLabelsModel
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel

sealed class PifStates {
    data class LabelsLoaded(
        val labels: List<AppLabelsModel>,
    ) : PifStates()

    /**
     * The code is private, so it counts in equals, hashCode and toString but cannot be read from
     * outside the class.
     */
    data class Error(
        private val code: String
    ) : PifStates()

    data class ValidForm(
        val isValid: Boolean
    ) : PifStates()

    data class PifAccepted(
        val relationshipData: List<SelRelationshipModel>,
        val membershipData: SelPifPlanModel
    ) : PifStates()

    /**
     * As a data object it gets a readable toString and equality without carrying any fields.
     */
    data object Loading : PifStates()

    /**
     * Like the error code, this private flag affects equality and toString but cannot be read by
     * consumers.
     */
    data class FormSubmited(
        private val success: Boolean
    ) : PifStates()
}
