/*
 * Defines the additional-data screen's states. Loading marks a request in progress. GottenLabels
 * carries the fetched catalogs. SavedAdditionalData marks a finished save, and Error carries a
 * message and a credit code. Every state carrying data defines equals, hashCode and toString over
 * its own fields only, so states holding equal data compare as equal.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCatalogsModel
import mx.com.zaltavan.data.sel.SelGenericResponseModel

sealed class AdditionalDataV2States {
    data object Loading:AdditionalDataV2States()
    /**
     * Equality relies on the list's own equals, which compares elements in order. The same
     * catalogs in a different order form a different state.
     */
    class GottenLabels(val result: List<SelCatalogsModel>): AdditionalDataV2States() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GottenLabels

            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "GottenLabels(result=$result)"
        }
    }

    /**
     * The response is private, so outside code cannot read it. It is still used for equality and
     * appears in toString.
     */
    class SavedAdditionalData(private val result: SelGenericResponseModel): AdditionalDataV2States()  {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SavedAdditionalData

            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "SavedAdditionalData(result=$result)"
        }
    }
    /**
     * Both fields default to empty strings but may be null. Equality treats null and "" as
     * different values.
     */
    class Error(val message: String? = "", val creditCode: String? = ""): AdditionalDataV2States()  {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Error

            if (message != other.message) return false
            if (creditCode != other.creditCode) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field contributes 0 to the hash. Error(null, null) therefore hashes to 0,
            // while Error() uses the hashes of the empty-string defaults.
            var result = message?.hashCode() ?: 0
            result = 31 * result + (creditCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Error(message=$message, creditCode=$creditCode)"
        }
    }
}
