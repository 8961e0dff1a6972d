/*
 * Groups one CardsBinInternalDTO, a type string and a list of BinsInternalDTO entries; every
 * property is null until Gson sets it.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class BinsInfoDataDTO {
    @SerializedName("binInternal")
    var binInternal: CardsBinInternalDTO? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("binsInternal")
    var binsInternal: List<BinsInternalDTO>? = null
}
