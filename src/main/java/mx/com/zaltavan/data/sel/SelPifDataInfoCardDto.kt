/*
 * Gson DTO that holds only the color string read from the color key.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPifDataInfoCardDto(
    @SerializedName("color")
    val color: String
)
