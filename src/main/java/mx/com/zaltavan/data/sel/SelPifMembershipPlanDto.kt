/*
 * Gson DTO for one membership plan as the service sends it, with every price and balance held as
 * an Int.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys nombre_sis and precio_diario to camelCase properties;
 * the other keys match their property names.
 */
data class SelPifMembershipPlanDto(
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("nombre_sis")
    val nombreSis: String,
    @SerializedName("orden")
    val orden: Int,
    @SerializedName("precio")
    val precio: Int,
    @SerializedName("saldoDeudor")
    val saldoDeudor: Int,
    @SerializedName("saldoFallecimiento")
    val saldoFallecimiento: Int,
    @SerializedName("saldoMuerteAccidental")
    val saldoMuerteAccidental: Int,
    @SerializedName("sumaAsegurada")
    val sumaAsegurada: Int,
    @SerializedName("imagen")
    val imagen: String,
    @SerializedName("precio_diario")
    val precioDiario: Int
)
