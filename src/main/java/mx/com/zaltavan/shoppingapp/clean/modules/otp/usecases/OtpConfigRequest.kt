/*
 * Carries the functionality key that PhoneConfigUseCase passes to getPhone.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class OtpConfigRequest(val functionalityKey:String="")
