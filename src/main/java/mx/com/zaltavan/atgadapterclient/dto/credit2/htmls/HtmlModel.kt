package mx.com.zaltavan.atgadapterclient.dto.credit2.htmls

import com.google.gson.annotations.SerializedName

/**
 * One HTML fragment of the credit SEO pages.
 */
class HtmlModel {
    @SerializedName("value")
    var value: String? = null
}
