/*
 * Gson response envelope: a numeric code, a description, a StatusDto and a nested
 * SelInitLexisNexisStatusDto read from the JSON key data.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelInitLexisNexisResponseDto (
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: StatusDto,
    @SerializedName("data") val data: SelInitLexisNexisStatusDto
)
