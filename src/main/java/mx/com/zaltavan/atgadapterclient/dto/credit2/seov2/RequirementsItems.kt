/*
 * Mutable Gson model pairing an icon string with a description, both starting as empty strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class RequirementsItems(
    @SerializedName("icon")
    var icon: String = "",

    @SerializedName("description")
    var description: String = ""
)
