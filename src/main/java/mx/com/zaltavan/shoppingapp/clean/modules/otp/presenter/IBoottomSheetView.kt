/*
 * Receives the bottom sheet result: setConfig gets the payload on success, and badConfig is called
 * on failure.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp

interface IBoottomSheetView {
    fun setConfig(changeInfoOtp: ChangeInfoOtp?)
    fun badConfig()
}
