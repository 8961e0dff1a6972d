/*
 * Gson reads a response's numeric code, its description and a nested card-apply "data" object into
 * this class.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSaveUserDataDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: SelCardApplyDto
)
