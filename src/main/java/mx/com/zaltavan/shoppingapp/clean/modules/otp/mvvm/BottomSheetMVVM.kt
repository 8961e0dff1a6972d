/*
 * Holds the bottom sheet's one-time-passcode change-info settings, and calls the inherited
 * update() each time the property is assigned.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.BaseMVVM

class BottomSheetMVVM : BaseMVVM() {
    var changeInfoOtp: ChangeInfoOtp? = null
        set(value) {
            field = value
            this.update()
        }
}
