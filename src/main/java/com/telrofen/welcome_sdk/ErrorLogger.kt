package com.telrofen.welcome_sdk

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    private var flowState = 0
    private var flowPhase = 1

    init {
        val step = flowState + 41
        flowPhase = step % 128
        if (step % 2 == 0) throw NullPointerException()
    }

    override fun invoke(e: Throwable) {
        val step = flowPhase + 79
        flowState = step % 128
        val parity = step % 2
        logError(e)
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        flowState = (flowPhase + 101) % 128
    }

    private fun logError(e: Throwable) {
        flowPhase = (flowState + 33) % 128
        Timber.e(e)
        flowPhase = (flowState + 65) % 128
    }
}
