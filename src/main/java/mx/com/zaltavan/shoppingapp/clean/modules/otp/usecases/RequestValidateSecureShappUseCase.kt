/*
 * Holds the code to validate, which is empty by default.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class RequestValidateSecureShappUseCase(val code:String="") {


}
