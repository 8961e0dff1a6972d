/*
 * Bundles a required card id with optional company, channel and store strings and nested source
 * data for Gson; datosOrigen defaults to an all-empty instance.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

data class ValidatePersonalLoanModel(
        @SerializedName("idCard") val idCard: String,
        @SerializedName("empresa") val empresa: String? ="",
        @SerializedName("canal") val canal: String? ="",
        @SerializedName("tienda") val tienda: String? ="",
        @SerializedName("datosOrigen") val datosOrigen: SourceDataPersonalLoansModel? = SourceDataPersonalLoansModel()
)
