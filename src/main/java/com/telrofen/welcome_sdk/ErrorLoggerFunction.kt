package com.telrofen.welcome_sdk

import timber.log.Timber

/**
 * Logs errors.
 */
internal object ErrorLoggerFunction : Function1<Throwable, Unit> {

    /**
     * Logs the given error.
     */
    private fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun invoke(p1: Throwable) {
        return logException(p1)
    }
}
