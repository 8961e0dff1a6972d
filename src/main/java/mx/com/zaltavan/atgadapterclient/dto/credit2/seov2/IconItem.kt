/*
 * Pairs a text label with an image URL; both are empty strings when missing from the JSON.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class IconItem (

        @SerializedName("text") val text : String? = "",
        @SerializedName("urlImage") val urlImage : String? = ""
)
