/*
 * Forwards a repository response to the listener. onSuccess is called only when the listener is
 * set and the response reports success.
 */
package com.telrofen.welcome_sdk.ui.name

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess

internal class SuccessCallback(private var listener: IncodeWelcome.AddDataListener?) : Function1<ResponseSuccess, Unit> {
    override fun invoke(response: ResponseSuccess) {
        // A response whose isSuccess is false triggers no callback at all, neither success nor
        // error.
        if (listener != null && response.isSuccess) {
            listener?.onSuccess()
        }
    }
}
