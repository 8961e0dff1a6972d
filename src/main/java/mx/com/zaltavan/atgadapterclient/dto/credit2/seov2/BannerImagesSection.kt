/*
 * Banner section: image, total amount text, note and nested TermsAndConditions; with no defaults,
 * each absent JSON key reads as null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class BannerImagesSection(
    @SerializedName("bannerImage")val bannerImage: String?,
    @SerializedName("totalAmountText") val totalAmountText: String?,
    @SerializedName("aditionalTextNote") val aditionalTextNote: String?,
    @SerializedName("termsAndConditions") val termsAndConditions: TermsAndConditions?
)
