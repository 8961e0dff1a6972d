/*
 * Gson-bound title, subtitle and nullable list of BenefitsInfo items, with each property
 * defaulting to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CarouselBenefits(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("benefitsInfo")
    val benefitsInfo: List<BenefitsInfo>? =  arrayListOf()
)
