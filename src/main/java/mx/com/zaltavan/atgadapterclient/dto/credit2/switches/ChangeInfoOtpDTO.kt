/*
 * Holds the Gson-mapped text and the show flag for an OTP change-information block, which
 * EmailSmsChooseVerificationOtpDTO keeps in its changeInfo field.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

class ChangeInfoOtpDTO{

    /**
     * Defaults to true, so a payload without a show key leaves this reading true; an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("show")
    var show: Boolean? = true

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("labelPoint1")
    var labelPoint1: String? = ""

    @SerializedName("labelPoint2")
    var labelPoint2: String? = ""

    @SerializedName("questionLabel")
    var questionLabel: String? = ""

    @SerializedName("labelInformative")
    var labelInformative: String? = ""

    @SerializedName("labelChangeButton1")
    var labelChangeButton1: String? = ""

    @SerializedName("labelChangeButton2")
    var labelChangeButton2: String? = ""

}
