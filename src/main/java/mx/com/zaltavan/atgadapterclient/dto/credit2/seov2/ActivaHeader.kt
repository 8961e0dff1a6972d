/*
 * Holds header fields read through Gson, where the annotations map snake_case call-to-action keys
 * to camelCase properties.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * ctaText and ctaTextLogged are read from separate keys; when a key is absent, features stays an
 * empty list and every other property an empty string.
 */
class ActivaHeader(
        @SerializedName("logo") var logo: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("cta_link") var ctaLink: String = "",
        @SerializedName("cta_text") var ctaText: String = "",
        @SerializedName("cta_text_logged") var ctaTextLogged: String = "",
        @SerializedName("features") var features: List<String> = emptyList(),
        @SerializedName("imageWap") var imageWap: String = "",
        @SerializedName("imageWeb") var imageWeb: String = "",
        @SerializedName("subtitle") var subtitle: String = ""
)
