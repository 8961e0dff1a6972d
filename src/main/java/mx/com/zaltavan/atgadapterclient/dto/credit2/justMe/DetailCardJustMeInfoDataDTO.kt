/*
 * Root object Gson fills from the detail-card JSON. Each key maps to one nested section type: the
 * card title, consult card, extended image, sticky button, requirements, advantage and benefit
 * cards, QR and closing banners, banner list, FAQs and additional info. Every section is nullable
 * and defaults to null, so callers must null-check a section before reading its fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.Requirement

class DetailCardJustMeInfoDataDTO (
    @SerializedName("cardTitle") val cardTitle: CardTitle? = null,
    @SerializedName("justMeConsultCard")val justMeConsultCard : JustMeConsultCard? = null,
    @SerializedName("extendedImage")val extendedImage :  ExtendedImage? = null,
    @SerializedName("justMeStickyButton") val justMeStickyButton : JustMeStickyButton? = null,
    @SerializedName("justMeRequirements") val justMeRequirements : List<Requirement>? = null,
    @SerializedName("justMeCardsData") val justMeCardsData : JustMeCardsData? = null,
    @SerializedName("qrBannerData") val qrBannerData : QrBannerData? = null,
    @SerializedName("justMeBenefitsCards") val justMeBenefitsCards : JustMeBenefitsCards? = null,
    @SerializedName("completeBannerData") val completeBannerData : CompleteBannerData? = null,
    @SerializedName("banners") val banners : List<BannersItem>? = null,
    @SerializedName("justMeFaqs") val justMeFaqs : JustMeFaqs? = null,
    @SerializedName("justMeAdditionalInfo") val justMeAdditionalInfo : JustMeAdditionalInfo? = null


)
