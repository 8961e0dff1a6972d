/*
 * Wraps a single description text line; a missing JSON key leaves it empty.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class PaymentHubBillersCategoriesCategoriesDescriptionsDTO (

    @SerializedName("description")
    val description: String? = ""

)
