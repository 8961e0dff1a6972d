/*
 * Gson target for the previous and new credit limits, kept as strings that default to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine

import com.google.gson.annotations.SerializedName

class IncreaseLineDataDTO() {

    @SerializedName("previousCreditLimit")
    var previousCreditLimit:String? = ""

    @SerializedName("newCreditLimit")
    var newCreditLimit:String? = ""

}
