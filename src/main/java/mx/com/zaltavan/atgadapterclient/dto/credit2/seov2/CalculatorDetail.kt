/*
 * Calculator settings: integer max and min bounds plus equal, value and points as strings; absent
 * keys read as null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CalculatorDetail(
        @SerializedName("max") val max: Int?,
        @SerializedName("min") val min: Int?,
        @SerializedName("equal") val equal: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("points") val points: String?
)
