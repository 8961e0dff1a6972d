package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.results.IdProcessResult

/**
 * Receives the result of processing the captured ID.
 */
interface IdProcessListener : BaseListener {
    fun onIdProcessed(idProcessResult: IdProcessResult)
}
