/*
 * Gson body of three strings; SerializedName fixes each JSON key, so renaming a property leaves
 * the wire format unchanged.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelDeleteSelBodyModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("activeApplyOnlineFlg")
    val activeApplyOnlineFlg: String,
    @SerializedName("validateScreenFlow")
    val validateScreenFlow: String
)
