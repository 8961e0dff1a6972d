/*
 * Single-field Gson body that both the create-NIP and change-NIP calls send.
 */
package mx.com.zaltavan.data.credit.adminNip

import com.google.gson.annotations.SerializedName

data class AdminNipChangeCreateNipBody(
    @SerializedName("nip")
    val nip: String
)
