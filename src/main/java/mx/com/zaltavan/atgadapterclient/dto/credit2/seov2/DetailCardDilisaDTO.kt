/*
 * Gathers a card's detail page sections into one Gson-mapped object, with each nested section as
 * its own DTO bound to the JSON key in its annotation.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class DetailCardDilisaDTO(
    @SerializedName("terms")
    val terms: Terms?,
    @SerializedName("cardTitle")
    val cardTitle: CardTitle?,
    @SerializedName("cardConsult")
    val cardConsult: CardConsult?,
    @SerializedName("cardDiscover")
    val cardDiscover: CardDiscover?,
    @SerializedName("requirements")
    val requirements: List<Requirement>? = arrayListOf(),
    @SerializedName("additionalInfo")
    val additionalInfo: AdditionalInfo?,
    @SerializedName("carouselBenefits")
    val carouselBenefits: CarouselBenefits?,
    @SerializedName("pinkPointsActive")
    val pinkPointsActive: Boolean? = false,
    @SerializedName("carouselPromotions")
    val carouselPromotions: DetailCardCarouselPromotionsDTO?,
    @SerializedName("financialEducation")
    val financialEducation: FinancialEducationDTO?
)
