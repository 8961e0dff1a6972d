/*
 * Body that postCashAdvanceCalculate sends; Gson writes montoDisposicion and comision under those
 * keys as nullable strings.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

data class CashAdvanceCalculateBody(
    @SerializedName("montoDisposicion")
    private var montoDisposicion: String? = "",
    @SerializedName("comision")
    private var comision: String? = ""
)
