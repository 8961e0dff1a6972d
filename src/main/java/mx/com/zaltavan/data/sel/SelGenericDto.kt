/*
 * Gson maps the JSON keys code and description onto this immutable value.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelGenericDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String
)
