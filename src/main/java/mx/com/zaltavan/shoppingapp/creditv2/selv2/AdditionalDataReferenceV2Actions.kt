/*
 * Defines the single action the references screen can send: a request to update additional data,
 * carrying the model to update.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelAdditionalDataModel

sealed class AdditionalDataReferenceV2Actions {
    /**
     * Two actions are equal when their models are equal, so repeated identical updates compare as
     * the same action.
     */
    class UpdateAdditionalData(val model: SelAdditionalDataModel) : AdditionalDataReferenceV2Actions() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UpdateAdditionalData

            if (model != other.model) return false

            return true
        }

        override fun hashCode(): Int {
            return model.hashCode()
        }

        override fun toString(): String {
            return "UpdateAdditionalData(model=$model)"
        }
    }
}
