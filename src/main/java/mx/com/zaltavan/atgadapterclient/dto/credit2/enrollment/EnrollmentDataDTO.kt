/*
 * Gson target for the enrollment data object; each field stays an empty string when its JSON key
 * is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment

import com.google.gson.annotations.SerializedName

class EnrollmentDataDTO() {

    @SerializedName("pin")
    var pin:String = ""

    @SerializedName("token")
    var token:String = ""

    @SerializedName("registrationCode")
    var registrationCode:String = ""

    @SerializedName("partialRegistrationCode")
    var partialRegistrationCode:String = ""

}
