package mx.com.zaltavan.atgadapterclient.dto.credit2.labels

import com.google.gson.annotations.SerializedName

/**
 * One credit label, looked up by key.
 */
class LabelCredit2DTO {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("site")
    var site: String? = null

    @SerializedName("brand")
    var brand: String? = null
}
