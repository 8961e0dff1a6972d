/*
 * Groups nested category entries under an id and name as Gson reads them; missing JSON keys keep
 * the defaults below.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class PaymentHubBillersCategoriesDTO(

        @SerializedName("id")
        val id: String? = "",

        @SerializedName("name")
        val name: String? = "",

        @SerializedName("categories")
        val categories: List<PaymentHubBillersCategoriesCategoriesDTO>? = arrayListOf()

)
