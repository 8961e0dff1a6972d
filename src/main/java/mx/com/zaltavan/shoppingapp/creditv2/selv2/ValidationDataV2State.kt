/*
 * Declares the closed set of states for the validation flow: Result-wrapped outcomes for the HTML,
 * label and LexisNexis requests, data-free singletons for loading and navigation, and data classes
 * carrying the captured-data model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelLexisNexisModel
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel

sealed class ValidationDataV2State {
    /**
     * html is given to the constructor; equals, hashCode and toString all read it.
     */
    class OnGetHTML(val html: Result<String>): ValidationDataV2State() {

        /**
         * The hand-written equality compares only html, as a data class would, and hashCode must
         * stay derived from that same field so equal states hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnGetHTML) return false
            return html == other.html
        }

        override fun hashCode(): Int = html.hashCode()

        override fun toString(): String = "OnGetHTML(html=$html)"
    }
    data class OnGetLabel(
        val initialData: Result<SelVerifyCapturedDataInitialDataModel>,
    ): ValidationDataV2State()
    data class ValidateScoreFinal(val data: SelVerifyCapturedDataInitialDataModel): ValidationDataV2State()
    /**
     * Loanding and the three Go objects hold no data, so each is a single shared instance.
     */
    object Loanding: ValidationDataV2State()
    object GoToSelfie: ValidationDataV2State()
    object GoToUserDataResume: ValidationDataV2State()
    object GoToDeclinateSel: ValidationDataV2State()
    data class OnGetLexisNexis(val result: Result<SelLexisNexisModel>): ValidationDataV2State()
    /**
     * Carries the same data and fromValidation as the ValidateScore action, minus its
     * UserScoreResult.
     */
    data class GetScore(val data: SelVerifyCapturedDataInitialDataModel, val fromValidation: String): ValidationDataV2State()
}
