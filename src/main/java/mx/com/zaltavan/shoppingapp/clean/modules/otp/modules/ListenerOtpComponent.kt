/*
 * Callback contract passed to an OTP module's start and kept in the shared OtpConfig; within these
 * modules only onSuccess(false) and onBadConfig are called.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.modules

import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen

interface ListenerOtpComponent {
    fun onSuccess(withReidentify:Boolean)
    fun onSucursal()
    fun onError()
    fun onBack(otpMode: OtpMode, screen: OtpScreen)
    fun onBadConfig()
    fun onAction1(screen: OtpScreen)
    fun onAction2(screen: OtpScreen)
}
