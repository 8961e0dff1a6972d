package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * One stored HTML text, looked up by its key.
 */
data class SelHtmlResponseDto(
    @SerializedName("data")
    val data: SelHtmlDataDto
)

data class SelHtmlDataDto(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String
)
