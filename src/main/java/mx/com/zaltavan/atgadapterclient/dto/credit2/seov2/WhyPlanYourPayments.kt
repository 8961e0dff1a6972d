/*
 * Gson model for a section with a title, a description, suggestion strings and a titled list of
 * available service names.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor Gson can use, and keys absent
 * from the JSON keep those defaults.
 */
data class WhyPlanYourPayments(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("suggestions")
    val suggestions: MutableList<String>? = mutableListOf(),
    @SerializedName("availableServices")
    val availableServices: MutableList<String>? = mutableListOf(),
    @SerializedName("availableServicesTitle")
    val availableServicesTitle: String? = ""
)
