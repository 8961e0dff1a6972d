/*
 * Gson model of a slider calculator: its calculator items, a list of payment deadline options and
 * the slider title text, all nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class SliderCalculatorComponent(
    @SerializedName("itemsCalculator")
    val itemsCalculator: ItemsCalculator?,
    @SerializedName("paymentDeadline")
    val paymentDeadline: List<PaymentDeadline>?,
    @SerializedName("titleSliderCalculatorText")
    val titleSliderCalculatorText: String?
)
