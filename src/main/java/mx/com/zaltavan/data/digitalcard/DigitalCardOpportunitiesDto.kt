/*
 * Gson wrapper whose only field is the opportunities payload under data.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

data class DigitalCardOpportunitiesDto(
    @SerializedName("data")
    val data: DataOpportunities
)
