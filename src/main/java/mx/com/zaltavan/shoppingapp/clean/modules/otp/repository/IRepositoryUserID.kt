/*
 * Declares an asynchronous source of a user ID as a Promise.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryUserID {
    fun getID(): Promise<String>
}
