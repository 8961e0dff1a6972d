/*
 * Groups idCard, empresa and canal with a nested SourceDataCashAdvanceModel.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

/**
 * datosOrigen defaults to a fresh SourceDataCashAdvanceModel of empty strings, so omitting it
 * still yields that nested object.
 */
data class ValidateCashAdvanceModel(
    @SerializedName("idCard")
    val idCard: String? = "",
    @SerializedName("empresa")
    val empresa: String? = "",
    @SerializedName("canal")
    val canal: String? = "",
    @SerializedName("datosOrigen")
    val datosOrigen: SourceDataCashAdvanceModel? = SourceDataCashAdvanceModel(),
) {
}
