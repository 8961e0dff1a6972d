/*
 * Maps the JSON keys createDay, type and options; options starts as an empty list, so a missing
 * key yields no entries.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CardsBinInternalDTO {
    @SerializedName("createDay")
    var createDay: String? = ""
    @SerializedName("type")
    var type: String? = ""
    @SerializedName("options")
    var options: List<CardsBinInternalOptionsDTO>? = ArrayList()
}
