/*
 * Pairs two strings whose Gson JSON keys are pinned by SerializedName, so renaming the properties
 * keeps the format.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.google.gson.annotations.SerializedName

data class ValueAndStatus(
    @SerializedName("value")
    val value: String,
    @SerializedName("status")
    val status: String,
)
