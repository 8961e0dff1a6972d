/*
 * Maps the labels for one OTP verification step from Gson, and OtpFunctionalityDataDTO reuses this
 * one shape for its chooseVerification, email and phoneNumber entries. Every field is optional, so
 * any key a step lacks keeps its default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

class EmailSmsChooseVerificationOtpDTO {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("label")
    var label: String? = ""

    /**
     * The only nested object here; it stays null unless the payload carries changeInfo, so read it
     * with a null check.
     */
    @SerializedName("changeInfo")
    var changeInfo: ChangeInfoOtpDTO? = null

    @SerializedName("screen")
    var screen: String? = ""

    @SerializedName("labelNext")
    var labelNext: String? = ""

    @SerializedName("labelBack")
    var labelBack: String? = ""

    @SerializedName("labelDigits")
    var labelDigits: String? = ""

    @SerializedName("labelForward")
    var labelForward: String? = ""

    @SerializedName("labelInformative")
    var labelInformative: String? = ""

    @SerializedName("optionSms")
    var optionSms: String? = ""

    @SerializedName("optionEmail")
    var optionEmail: String? = ""

    @SerializedName("optionTitle")
    var optionTitle: String? = ""

    @SerializedName("labelVerification")
    var labelVerification: String? = ""

}
