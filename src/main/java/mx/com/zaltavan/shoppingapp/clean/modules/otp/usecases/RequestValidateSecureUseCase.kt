/*
 * Holds an optional identifier and the code to validate, which is empty by default.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class RequestValidateSecureUseCase(val identifier:String?=null,val code:String="") {


}
