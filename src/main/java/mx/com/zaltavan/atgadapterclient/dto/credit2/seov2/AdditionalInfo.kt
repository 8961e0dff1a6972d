/*
 * Titled ListAdditionalInfo list; nullable fields default to empty when their JSON key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class AdditionalInfo(
    @SerializedName("title") val title: String? = "",
    @SerializedName("listAdditionalInfo")val listAdditionalInfo: List<ListAdditionalInfo>? = arrayListOf(),
)
