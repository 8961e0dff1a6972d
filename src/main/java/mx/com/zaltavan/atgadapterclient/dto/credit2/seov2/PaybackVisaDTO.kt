/*
 * Groups a banner image and three ordered sections; none of them has a default, so Kotlin callers
 * must pass all four, though any may be null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class PaybackVisaDTO(
    @SerializedName("bannerImage") val bannerImage: BannerImage?,
    @SerializedName("firstSection") val firstSection: FirstSection?,
    @SerializedName("secondSection") val secondSection: SecondSection?,
    @SerializedName("thirdSection") val thirdSection: ThirdSection?
)
