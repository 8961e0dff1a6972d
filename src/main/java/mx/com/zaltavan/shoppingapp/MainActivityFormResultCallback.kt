/*
 * Implements the Medallia form result callback, and it ignores both errors and success.
 */
package mx.com.zaltavan.shoppingapp

import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback

internal class MainActivityFormResultCallback : MDResultCallback {
    override fun onError(mdExternalError: MDExternalError) {
    }

    override fun onSuccess() {
    }
}
