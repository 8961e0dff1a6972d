/*
 * Carries three Gson-mapped nullable String fields, each mutable and starting as an empty string.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class ValidateLoanApplicationDTO {
    @SerializedName("claveRastreo")
    var claveRastreo: String? = ""

    @SerializedName("pagoMensual")
    var pagoMensual: String? = ""

    @SerializedName("voucher")
    var voucher: String? = ""
}
