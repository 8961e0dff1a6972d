/*
 * Request body that Gson serializes to JSON with keys tokenIncode and customFields.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCustomFieldsBody(
    @SerializedName("tokenIncode")
    val tokenIncode: String,
    @SerializedName("customFields")
    val customFields: SelCustomFields
)
