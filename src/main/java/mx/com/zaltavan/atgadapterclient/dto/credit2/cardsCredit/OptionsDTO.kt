/*
 * Describes one option record from JSON, keeping its dates and description as raw strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class OptionsDTO {
    @SerializedName("createDay")
    var createDay: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("updateDay")
    var updateDay: String? = null

    /**
     * If the JSON omits them, active, web, ios and android keep the true set by the no-argument
     * constructor.
     */
    @SerializedName("active")
    var active: Boolean? = true

    @SerializedName("web")
    var web: Boolean? = true

    @SerializedName("ios")
    var ios: Boolean? = true

    @SerializedName("android")
    var android: Boolean? = true
}
