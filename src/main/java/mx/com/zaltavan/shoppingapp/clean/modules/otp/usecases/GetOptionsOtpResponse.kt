/*
 * Holds a masked phone string and a masked email string, either possibly null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class GetOptionsOtpResponse(
    val phoneMasked: String?,
    val emailMasked: String?,
)
