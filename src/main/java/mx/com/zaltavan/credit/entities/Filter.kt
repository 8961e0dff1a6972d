package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

/**
 * One name and value filter of a credit switch.
 */
data class Filter(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
