/*
 * Carries the data block of a GenerateOtpDTO response, and Gson fills each field from the JSON key
 * named in its annotation. A key missing from the JSON leaves the initializer's value, such as
 * generated true, blockedByMaxRetryNumber false and counterRequest 1.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.otp

import com.google.gson.annotations.SerializedName

class GenerateOtpDataDTO {

    @SerializedName("createDay")
    var createDay: String? = ""

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("channel")
    var channel: String? = ""

    @SerializedName("option")
    var option: String? = ""

    @SerializedName("generated")
    var generated: Boolean? = true

    @SerializedName("blockedByMaxRetryNumber")
    var blockedByMaxRetryNumber: Boolean? = false

    @SerializedName("phoneToValidate")
    var phoneToValidate: String? = ""

    @SerializedName("emailToValidate")
    var emailToValidate: String? = ""

    @SerializedName("counterRequest")
    var counterRequest: Int? = 1

    @SerializedName("identifier")
    var identifier: String? = ""
}
