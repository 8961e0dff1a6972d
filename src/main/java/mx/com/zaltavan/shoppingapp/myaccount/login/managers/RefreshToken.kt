/*
 * Single-method callback that receives a token string, which may be null.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.managers

fun interface RefreshToken {
    fun token(token: String?)
}
