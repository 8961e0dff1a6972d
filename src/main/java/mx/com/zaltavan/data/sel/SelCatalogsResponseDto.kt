/*
 * Gson-mapped response envelope for catalog data; Gson can leave these non-null properties null
 * when the JSON omits a key.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCatalogsResponseDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: StatusDto,
    @SerializedName("data") val data: SelCatalogsDataDto
)
