/*
 * Callback for a permission outcome, with an optional follow-up action.
 */
package mx.com.zaltavan.shoppingapp.utils

interface OnPermissionResult {
    fun onRequest(allowed: Boolean, callback: () -> Unit = {})
}
