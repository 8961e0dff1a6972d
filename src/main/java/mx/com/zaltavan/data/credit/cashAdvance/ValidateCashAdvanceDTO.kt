/*
 * Holds claveRastreo and pagoMensual from JSON; pagoMensual is private, so only claveRastreo is
 * reachable from other code.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

class ValidateCashAdvanceDTO {

    @SerializedName("claveRastreo")
    var claveRastreo: String? = ""

    @SerializedName("pagoMensual")
    private var pagoMensual: String? = ""
}
