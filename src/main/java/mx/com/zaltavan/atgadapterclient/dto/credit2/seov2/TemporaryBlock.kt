/*
 * Title and description pair mapped from JSON; both start null and can be reassigned.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TemporaryBlock(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null
)
