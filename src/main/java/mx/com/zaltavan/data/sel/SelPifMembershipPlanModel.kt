/*
 * Plan model holding the same fields as SelPifMembershipPlanDto except imagen, without Gson
 * annotations.
 */
package mx.com.zaltavan.data.sel

data class SelPifMembershipPlanModel(
    val nombre: String,
    val nombreSis: String,
    val orden: Int,
    val precio: Int,
    val saldoDeudor: Int,
    val saldoFallecimiento: Int,
    val saldoMuerteAccidental: Int,
    val sumaAsegurada: Int,
    val precioDiario: Int
)
