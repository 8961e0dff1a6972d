/*
 * Holds a personal loan's source data as flat JSON fields for Gson, with each @SerializedName key
 * matching its property name. Every value is carried as a nullable String, including counts,
 * limits, amounts, rates, terms, dates and flags. Any conversion to numbers or dates therefore has
 * to happen where the values are read.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to an empty string, so Kotlin also generates a no-argument
 * constructor. When that constructor is used, a key missing from the JSON keeps "", but an
 * explicit JSON null still gives null, so callers must handle both.
 */
data class SourceDataPersonalLoansModel(
        @SerializedName("organizacion") val organizacion: String? = "",
        @SerializedName("transaccionCredito") val transaccionCredito: String? = "",
        @SerializedName("transaccionDebito") val transaccionDebito: String? = "",
        @SerializedName("cuenta") val cuenta: String? = "",
        @SerializedName("idClabeInterbancaria") val idClabeInterbancaria: String? = "",
        @SerializedName("clienteNombre") val clienteNombre: String? = "",
        @SerializedName("clienteApPaterno") val clienteApPaterno: String? = "",
        @SerializedName("clienteApMaterno") val clienteApMaterno: String? = "",
        @SerializedName("clienteRfc") val clienteRfc: String? = "",
        @SerializedName("clienteCelular") val clienteCelular: String? = "",
        @SerializedName("clienteCorreo") val clienteCorreo: String? = "",
        @SerializedName("loanFlag") val loanFlag: String? = "",
        @SerializedName("numPrestamosDia") val numPrestamosDia: String? = "",
        @SerializedName("numPrestamosHoy") val numPrestamosHoy: String? = "",
        @SerializedName("limiteCreditoDisp") val limiteCreditoDisp: String? = "",
        @SerializedName("otbPrestamo") val otbPrestamo: String? = "",
        @SerializedName("fechaInicioPromocion") val fechaInicioPromocion: String? = "",
        @SerializedName("fechaFinPromocion") val fechaFinPromocion: String? = "",
        @SerializedName("montoMinimoPrestamo") val montoMinimoPrestamo: String? = "",
        @SerializedName("rateLoanFlag") val rateLoanFlag: String? = "",
        @SerializedName("tasaPrestamo") val tasaPrestamo: String? = "",
        @SerializedName("plazo") val plazo: String? = "",
        @SerializedName("idPlan") val idPlan: String? = "",
        @SerializedName("factor") val factor: String? = "",
        @SerializedName("importePrestamo") val importePrestamo: String? = "",
        @SerializedName("cuentaSpeiBancoDestino") val cuentaSpeiBancoDestino: String? = "",
        @SerializedName("nombreBanco") val nombreBanco: String? = ""
)
