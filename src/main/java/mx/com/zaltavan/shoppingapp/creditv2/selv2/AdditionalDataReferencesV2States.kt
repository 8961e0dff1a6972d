/*
 * Defines the references screen's states: a Loading marker and the wrapped result of an
 * update-additional-data call.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGenericResponseModel

sealed class AdditionalDataReferencesV2States {
    data object Loading: AdditionalDataReferencesV2States()
    /**
     * Equality and hash depend only on the wrapped Result, so two updates with equal results are
     * treated as the same state.
     */
    class OnUpdateAdditionalData(val result: Result<SelGenericResponseModel>): AdditionalDataReferencesV2States() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OnUpdateAdditionalData

            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "OnUpdateAdditionalData(result=$result)"
        }

    }
}
