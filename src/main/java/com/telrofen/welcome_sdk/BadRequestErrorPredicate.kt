/*
 * Accepts a Throwable when it reports a bad-request error or is a MissingFileException, and
 * rejects everything else. invoke wraps matches. Both advance two shared counters kept modulo 128
 * around the check, and matches picks its path from their parity.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError

internal object BadRequestErrorPredicate : (Throwable) -> Boolean {

    // Rolling state counters advanced on every call.
    private var stateD = 0
    private var stateE = 1

    init {
        stateE = (stateD + 29) % 128
    }

    override fun invoke(throwable: Throwable): Boolean {
        stateE = (stateD + 21) % 128
        val result = matches(throwable)
        stateE = (stateD + 99) % 128
        return result
    }

    // True for bad-request errors and missing files.
    private fun matches(throwable: Throwable): Boolean {
        // On the first call init has set stateE to 29 and invoke has reset it to 21, so step is
        // 124, which is even, and the normal check below runs.
        val step = stateE + 103
        stateD = step % 128
        if (step % 2 != 0) {
            throwable.isBadRequestError()
            throw NullPointerException()
        }
        val matched: Boolean
        if (!throwable.isBadRequestError()) {
            stateD = (stateE + 17) % 128
            if (throwable !is MissingFileException) {
                matched = false
            } else {
                stateD = (stateE + 15) % 128
                matched = true
            }
        } else {
            stateD = (stateE + 15) % 128
            matched = true
        }
        return matched
    }
}
