/*
 * Title, subtitle and thumbnail strings for a benefits block; each defaults to empty when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class BenefitsInfo(
    @SerializedName("title") val title: String? = "",
    @SerializedName("subtitle") val subtitle: String? = "",
    @SerializedName("thumbnail")val thumbnail: String? = ""
)
