/*
 * Describes one BIN entry as Gson reads it: nested options, product and brand names, creation and
 * update days kept as strings, and a numeric id. All properties default to null, so absent keys
 * stay null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class BinsInternalDTO {
    @SerializedName("options")
    var options: List<OptionsDTO>? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("createDay")
    var createDay: String? = null
    @SerializedName("updateDay")
    var updateDay: String? = null
    @SerializedName("nature")
    var nature: String? = null
    @SerializedName("productName")
    var productName: String? = null
    @SerializedName("productType")
    var productType: String? = null
    @SerializedName("binKey")
    var binKey: String? = null
    @SerializedName("brand")
    var brand: String? = null
    @SerializedName("binNumber")
    var binNumber: String? = null
    /**
     * The only numeric property; a JSON value here that is not a number fails parsing.
     */
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("site")
    var site: String? = null
}
