/*
 * Gson-mapped reply to a card colour update: a code, a description and a nested Status.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

data class UpdateColorCardDto(
    @SerializedName("code")    var code: Int? = -1,
    @SerializedName("description")    var description: String? = "",
    @SerializedName("status")    var status: Status? = null
)
