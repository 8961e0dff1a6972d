/*
 * Gson maps the title, the feature list and the two image keys onto these properties, and any
 * absent key keeps its empty default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaBankServices(
        @SerializedName("title") var title: String = "",
        @SerializedName("features") var features: List<String> = emptyList(),
        @SerializedName("imageWap") var imageWap: String = "",
        @SerializedName("imageWeb") var imageWeb: String = ""
)
