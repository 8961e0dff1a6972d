/*
 * Receives the shared passcode events: generation, validation, loaded email and phone, and request
 * failures.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

interface IInputCodeGeneric {
    fun badRequest()
    fun onErrorGenerateOtp()
    fun onGeneratedOtp(identifier: String)
    fun setEmailPhone(email: String, telefono: String)
    fun onValidatedOtp()
    fun onErrorValidateOtp()
}
