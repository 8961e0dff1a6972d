/*
 * Gson fills each property from the JSON key named in its @SerializedName, with status and data
 * read as nested StatusDto and SelCardApplyDto objects.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCardApplyResponseDto(

    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("data")
    val data: SelCardApplyDto

)
