/*
 * Maps the OTP message strings from Gson, each an empty string when its key is absent; maxAttempts
 * is text here, not a count.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

class MessagesOtpDTO{
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("technical")
    var technical: String? = ""

    @SerializedName("digitsError")
    var digitsError: String? = ""

    @SerializedName("maxAttempts")
    var maxAttempts: String? = ""

    @SerializedName("internalError")
    var internalError: String? = ""

}
