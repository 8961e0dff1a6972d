/*
 * Gson annotations bind snake_case JSON keys such as cta_link and faq_link_text to camelCase
 * properties, and every value defaults to an empty string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaFooter(
        @SerializedName("title") var title: String = "",
        @SerializedName("cta_link") var ctaLink: String = "",
        @SerializedName("cta_text") var ctaText: String = "",
        @SerializedName("cta_text_logged") var ctaTextLogged: String = "",
        @SerializedName("faq_link") var faqLink: String = "",
        @SerializedName("faq_link_text") var faqLinkText: String = ""
)
