/*
 * Gson-mapped data class with private montoPrestamo and factor; equality and toString use both.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

data class LoanCalculationModel(
    @SerializedName("montoPrestamo")
    private var montoPrestamo: String? = "",

    @SerializedName("factor")
    private var factor: String? = ""
)
