/*
 * Gson fills this suburbs response from the JSON keys code, description, status and data, where
 * data holds a SelSepomexSuburbsDataDto.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexSuburbsResponseDto(
    @SerializedName("code")
    val code:Int,
    @SerializedName("description")
    val description:String,
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("data")
    val data: SelSepomexSuburbsDataDto
)
