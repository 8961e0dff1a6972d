package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import com.google.gson.reflect.TypeToken
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfigCheckoutError

/**
 * Type token for the OTP configuration of Checkout errors.
 */
class OtpConfigCheckoutErrorTypeToken : TypeToken<OtpConfigCheckoutError>()
