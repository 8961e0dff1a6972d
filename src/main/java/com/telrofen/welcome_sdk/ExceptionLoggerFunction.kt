/*
 * Adapts Timber's static error logging to a Kotlin (Throwable) -> Unit function for passing as a
 * callback.
 */
package com.telrofen.welcome_sdk

import timber.log.Timber

/**
 * Logs errors.
 */
internal object ExceptionLoggerFunction : Function1<Throwable, Unit> {

    /**
     * Logs the given error.
     */
    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun invoke(error: Throwable) {
        return logError(error)
    }
}
