/*
 * Holds a title, a list of description lines and two image strings bound by Gson, and absent keys
 * leave their empty defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaInvestmentStrategies(
        @SerializedName("title") var title: String = "",
        @SerializedName("description") var description: List<String> = emptyList(),
        @SerializedName("imageWap") var imageWap: String = "",
        @SerializedName("imageWeb") var imageWeb: String = ""
)
