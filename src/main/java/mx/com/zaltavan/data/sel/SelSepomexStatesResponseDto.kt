/*
 * Gson fills this states response from the JSON keys code, description, status and data, nesting
 * StatusDto and SelSepomexStatesDataDto.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexStatesResponseDto(
    @SerializedName("code")
    val code:Int,
    @SerializedName("description")
    val description:String,
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("data")
    val data: SelSepomexStatesDataDto
)
