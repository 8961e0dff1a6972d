/*
 * Gson maps the JSON key statusCode onto this non-null Int.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class StatusDto(
    @SerializedName("statusCode")
    val statusCode : Int,
)
