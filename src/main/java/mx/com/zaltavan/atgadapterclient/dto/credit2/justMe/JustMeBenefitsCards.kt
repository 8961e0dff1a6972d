/*
 * Benefits section: a title and a nullable list of ItemJustMe cards.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeBenefitsCards (

    @SerializedName("benefits") val benefits: List<ItemJustMe>? = null,
    @SerializedName("title") val title: String? = null
)
