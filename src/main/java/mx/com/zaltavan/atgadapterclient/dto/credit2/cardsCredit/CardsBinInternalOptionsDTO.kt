/*
 * Describes one option entry decoded by Gson, with one flag per platform. Missing keys keep their
 * defaults: id is 0, strings are empty, active, web and ios are false, but android is true.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class CardsBinInternalOptionsDTO {
    @SerializedName("id")
    var id: Int? = 0
    @SerializedName("createDay")
    var createDay: String? = ""
    @SerializedName("updateDay")
    var updateDay: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("active")
    var active: Boolean? = false
    @SerializedName("web")
    var web: Boolean? = false
    @SerializedName("ios")
    var ios: Boolean? = false
    @SerializedName("android")
    var android: Boolean? = true
}
