/*
 * Lists the flow kinds. Each one pairs a lowercase key value with a Spanish display label.
 */
package mx.com.zaltavan.shoppingapp.clean.base.models

enum class RucFlowType( val value: String, val rucType: String ) {
    SOFT("soft","Debil"),
    HARD("hard","Fuerte"),
    ZERO_FRICTION("zeroFriction", "Cero Friccion"),
    ERROR("error", "Error"),
    DISABLE_OTP("disableOtp", "OTP No Hablitado"),
}
