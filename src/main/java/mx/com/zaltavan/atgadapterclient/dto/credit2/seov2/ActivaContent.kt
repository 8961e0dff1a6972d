/*
 * Holds an icon, a title and content, each bound by Gson to a JSON key of the same name and empty
 * by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaContent(
        @SerializedName("icon") var icon: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("content") var content: String = ""
)
