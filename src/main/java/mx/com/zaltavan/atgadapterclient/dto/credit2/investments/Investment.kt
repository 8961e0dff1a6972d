/*
 * Describes one investment entry as Gson reads it. The text, image and link fields default to
 * empty strings, and hasAccount defaults to false when its key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.investments

import com.google.gson.annotations.SerializedName

class Investment() {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("brand")
    var brand: String? = ""

    @SerializedName("displayName")
    var displayName: String? = ""

    @SerializedName("cardImage")
    var cardImage: String? = ""

    @SerializedName("urlActinver")
    var urlActinver: String? = ""

    @SerializedName("displayNameLink")
    var displayNameLink: String? = ""

    @SerializedName("hasAccount")
    var hasAccount: Boolean? = false

}
