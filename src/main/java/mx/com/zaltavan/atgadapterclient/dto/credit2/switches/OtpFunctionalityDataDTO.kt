/*
 * Maps the body of the OTP functionality response from Gson, combining numeric limits, per-channel
 * step text and messages; OtpFunctionalityDTO holds it in data.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import com.google.gson.annotations.SerializedName

class OtpFunctionalityDataDTO{

    @SerializedName("type")
    var type: String? = ""

    /**
     * The numeric limits default to null rather than zero, so a missing key can be told apart from
     * an explicit 0.
     */
    @SerializedName("maxGenerateCode")
    var maxGenerateCode: Int? = null

    @SerializedName("maxRetryNumber")
    var maxRetryNumber: Int? = null

    @SerializedName("timeToLock")
    var timeToLock: Int? = null

    @SerializedName("timeToResend")
    var timeToResend: Int? = null

    @SerializedName("timeTolive")
    var timeTolive: Int? = null

    @SerializedName("source")
    var source: String? = ""

    @SerializedName("screens")
    var screens: String? = ""

    @SerializedName("functionalityKey")
    var functionalityKey: String? = ""

    @SerializedName("chooseVerification")
    var chooseVerification: EmailSmsChooseVerificationOtpDTO? = null

    /**
     * email and phoneNumber share the chooseVerification class, and each is null when its key is
     * missing.
     */
    @SerializedName("email")
    var email: EmailSmsChooseVerificationOtpDTO? = null

    @SerializedName("phoneNumber")
    var phoneNumber: EmailSmsChooseVerificationOtpDTO? = null

    @SerializedName("messages")
    var messages: MessagesOtpDTO? = null

    /**
     * Both flags read true when their keys are absent.
     */
    @SerializedName("masked")
    var masked: Boolean? = true

    @SerializedName("enable")
    var enable: Boolean? = true

}
