/*
 * Holds the state of the passcode input screen: email and phone settings, messages, contact values
 * and the generated identifier. Each public setter stores its value and then calls the inherited
 * update().
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm

import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.BaseMVVM

class InputCodeMVVM : BaseMVVM() {
    var configEmail: EmailOtp? = null
        set(value) {
            field = value
            this.update()
        }

    var messages: MessagesOtp? = null
        set(value) {
            field = value
            this.update()
        }

    var configPhone: PhoneNumberOtp? = null
        set(value) {
            field = value
            this.update()
        }

    /**
     * Starts at 5 and can be set only from inside this class. Unlike the properties above, its
     * setter does not call update().
     */
    var timeoutToResend: Int = 5
        private set(value) {
            field = value
        }

    /**
     * Also starts at 5 and can be set only from inside this class, without calling update().
     */
    var maxRetryNumber: Int = 5
        private set(value) {
            field = value
        }

    private var timeoutToLock: Int = 15;



    /**
     * Whether the screen allows moving forward; false until something sets it.
     */
    var enableForward: Boolean = false
        set(value) {
            field = value
            this.update()
        }

    var phone: String = ""
        set(value) {
            field = value
            this.update()
        }
    var email: String = ""
        set(value) {
            field = value
            this.update()
        }

    /**
     * Starts empty; holds the identifier of a generated passcode, as passed to
     * IInputCodeGeneric.onGeneratedOtp.
     */
    var identifier: String = ""
        set(value) {
            field = value
            this.update()
        }

}
