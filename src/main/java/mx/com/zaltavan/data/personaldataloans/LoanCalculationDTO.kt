/*
 * Gson-mapped result holding montoMensualidad as a string, empty by default.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class LoanCalculationDTO(
    @SerializedName("montoMensualidad")
    val montoMensualidad: String? = ""
)
