package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.results.SelfieScanResult

/**
 * Receives the result of a selfie scan.
 */
interface SelfieScanListener : BaseListener {
    fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult)
}
