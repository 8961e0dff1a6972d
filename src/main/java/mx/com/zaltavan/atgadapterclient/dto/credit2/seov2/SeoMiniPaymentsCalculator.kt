/*
 * Gson model grouping the three parts of a mini payments calculator: banner images, an amount
 * entry component and a slider calculator, each nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class SeoMiniPaymentsCalculator(
    @SerializedName("bannerImagesSection")
    val bannerImagesSection: BannerImagesSection?,
    @SerializedName("enterAmountComponent")
    val enterAmountComponent: EnterAmountComponent?,
    @SerializedName("sliderCalculatorComponent")
    val sliderCalculatorComponent: SliderCalculatorComponent?
)
