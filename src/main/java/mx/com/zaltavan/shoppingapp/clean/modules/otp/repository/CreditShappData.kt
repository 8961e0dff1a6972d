/*
 * Holds contact email and phone, both nullable, plus an error flag that defaults to false.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import androidx.annotation.Keep

@Keep
data class CreditShappData(
    val email: String?,
    val phone: String?,
    val error: Boolean = false
)
