/*
 * Reports the result of a delete-user request. A ResponseSuccess with isSuccess true triggers
 * onSuccess, any other response triggers onError with SERVER_ERROR, and nothing is reported when
 * the listener is null. The two companion counters are shared across instances and stepped modulo
 * 128 around each call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess

internal class DeleteUserResponseHandler(private var listener: IncodeWelcome.DeleteUserListener?) : (ResponseSuccess) -> Unit {

    companion object {
        private var sequenceCursor: Int = 0
        private var stateIndex: Int = 1
    }

    override fun invoke(success: ResponseSuccess) {
        val step = sequenceCursor + 83
        stateIndex = step % 128
        val parity = step % 2
        handleSuccess(success)
        if (parity == 0) {
            // throws ArithmeticException on this parity
            92 / 0
        }
        sequenceCursor = (stateIndex + 63) % 128
    }

    private fun handleSuccess(success: ResponseSuccess) {
        val step = stateIndex + 89
        sequenceCursor = step % 128
        if (step % 2 != 0) {
            // throws ArithmeticException on this parity
            21 / 0
        }
        (listener ?: return).also { l ->
            if (success.isSuccess) {
                l.onSuccess()
                sequenceCursor = (stateIndex + 87) % 128
            } else {
                // A response that arrived but is not marked successful is still reported as a
                // server error.
                l.onError(IncodeWelcome.DeleteUserError.SERVER_ERROR)
                stateIndex = (sequenceCursor + 11) % 128
            }
        }
    }
}
