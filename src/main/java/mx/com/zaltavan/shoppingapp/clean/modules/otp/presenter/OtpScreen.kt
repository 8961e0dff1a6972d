/*
 * Names the three OTP screens; each carries its name as a string.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

enum class OtpScreen(val otpScreen:String) {

    ChooseVerification("ChooseVerification"),
    Phone("Phone"),
    Email("Email");
}
