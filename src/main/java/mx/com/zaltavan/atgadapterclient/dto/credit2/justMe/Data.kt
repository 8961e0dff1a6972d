/*
 * Generic record that Gson fills with a site, a description, an integer id, a type, a brand, and a
 * key/value string pair. Every field is nullable and defaults to null when its key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class Data (
    @SerializedName("site") val site : String? = null,
    @SerializedName("description") val description : String? = null,
    @SerializedName("id") val id : Int? = null,
    @SerializedName("type") val type : String? = null,
    @SerializedName("brand") val brand : String? = null,
    @SerializedName("key") val key : String? = null,
    @SerializedName("value") val value : String? = null
)
