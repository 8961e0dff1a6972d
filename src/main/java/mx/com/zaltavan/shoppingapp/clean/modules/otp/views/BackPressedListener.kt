/*
 * Callback contract with two parameterless handlers that an implementing view must provide.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

interface BackPressedListener {
    fun onItemClick()
    fun onItemClick2()
}
