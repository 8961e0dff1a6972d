/*
 * Declares the passcode input operations: settings, generation, validation and the contact lookup.
 * The email flag selects between email and phone, and each call returns a Promise.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IInputCodePresenter {
    fun getConfig(email: Boolean): Promise<Any>
    fun generateOTP(email: Boolean): Promise<Any>
    fun validateOTP(identifier: String, code: String): Promise<Any>
    fun getEmailPhone(): Promise<Any>
    fun validateOTPShapp(code: String): Promise<Any>
}
