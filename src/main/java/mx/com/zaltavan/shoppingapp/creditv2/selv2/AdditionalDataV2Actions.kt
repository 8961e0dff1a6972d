/*
 * Defines the additional-data screen's actions: fetching the label catalogs and saving the form
 * model. The save action also carries a flag telling whether the new flow is in use.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelAdditionalDataModel

sealed class AdditionalDataV2Actions {
    data object GetLabels: AdditionalDataV2Actions()
    /**
     * Two saves are equal only when both the model and the isNewFlow flag match. The same model
     * sent with different flags counts as a different action.
     */
    class SaveAdditionalData(val model: SelAdditionalDataModel, val isNewFlow: Boolean): AdditionalDataV2Actions() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SaveAdditionalData

            if (model != other.model) return false
            if (isNewFlow != other.isNewFlow) return false

            return true
        }

        override fun hashCode(): Int {
            var result = model.hashCode()
            // Multiplying by 31 before adding makes the flag change the hash, so the same model
            // with true and with false usually hashes differently.
            result = 31 * result + isNewFlow.hashCode()
            return result
        }

        override fun toString(): String {
            return "SaveAdditionalData(model=$model, isNewFlow=$isNewFlow)"
        }
    }
}
