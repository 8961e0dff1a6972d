package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Payload of the credit SEO pages; value is the page JSON as a string.
 */
class SeoV2DataDTO {
    @SerializedName("key")
    var key: String? = ""

    @SerializedName("value")
    var value: String? = ""
}
