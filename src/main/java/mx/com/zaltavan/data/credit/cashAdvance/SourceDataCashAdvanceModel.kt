/*
 * Carries the source figures for a cash advance, all as nullable strings defaulting to empty, and
 * nests as datosOrigen inside ValidateCashAdvanceModel.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name; only tasaDisposicion and nombreBanco are var, so they
 * alone can change after construction, and such changes alter equals and hashCode.
 */
data class SourceDataCashAdvanceModel(
    @SerializedName("importeDisponibleDisposicion")
    val importeDisponibleDisposicion: String? = "",
    @SerializedName("numPrestamosDia")
    val numPrestamosDia: String? = "",
    @SerializedName("numPrestamosHoy")
    val numPrestamosHoy: String? = "",
    @SerializedName("limiteCreditoDisp")
    val limiteCreditoDisp: String? = "",
    @SerializedName("otbPrestamo")
    val otbPrestamo: String? = "",
    @SerializedName("montoMinimoDisposicion")
    val montoMinimoDisposicion: String? = "",
    @SerializedName("tasaDisposicion")
    var tasaDisposicion: String? = "",
    @SerializedName("plazo")
    val plazo: String? = "",
    @SerializedName("idPlan")
    val idPlan: String? = "",
    @SerializedName("factor")
    val factor: String? = "",
    @SerializedName("importeDisposicion")
    val importeDisposicion: String? = "",
    @SerializedName("cuentaSpeiBancoDestino")
    val cuentaSpeiBancoDestino: String? = "",
    @SerializedName("nombreBanco")
    var nombreBanco: String? = "",
)
