/*
 * Describes a page section with an image, a title, a subtitle, two TabDetail tabs and a
 * CalculatorDetail. No field has a default, so each value must be passed in.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class FirstSection(
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("firstTab")
    val firstTab: TabDetail?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("secondTab")
    val secondTab: TabDetail?,
    @SerializedName("calculator")
    val calculator: CalculatorDetail?
)
