/*
 * Holds the state of the screen for choosing a verification method: its settings, messages and
 * masked contact values. Each setter stores its value and then calls the inherited update().
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm

import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.BaseMVVM

class OptionsOTPMVVM : BaseMVVM() {
    var config: ChooseVerification? = null
        set(value) {
            field = value
            this.update()
        }
    var messages: MessagesOtp? = null
        set(value) {
            field = value
            this.update()
        }

    /**
     * Starts true, so data is masked by default; only this class can change it, and a change calls
     * update().
     */
    var isMasked: Boolean = true
        private set(value) {
            field = value
            this.update()
        }

    var phoneMasked: String = ""
        set(value) {
            field = value
            this.update()
        }

    var emailMasked: String = ""
        set(value) {
            field = value
            this.update()
        }


}
