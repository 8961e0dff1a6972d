/*
 * Pairs a type with an OnOffDTO created up front, so onOff starts non-null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class LockButtonsDTO {
    @SerializedName("type")
    var type: String? = ""
    @SerializedName("onOff")
    var onOff: OnOffDTO? = OnOffDTO()
}
