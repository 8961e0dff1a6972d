/*
 * Mutable request holder that selects the email channel by default and starts with an empty
 * functionality.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class RequestCodeSecureUseCase {
    var isEmail = true
    var functionality:String = ""
}
