/*
 * Wraps a SelfieScanListener for the face login flow. Completion, error and cancellation each run
 * the same cleanup and then forward to the wrapped listener unchanged. The cleanup disconnects the
 * FACE_LOGIN session only when the selfie scan has frame streaming enabled, and then always stops
 * activity stack tracking.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.SessionConstants
import com.telrofen.welcome_sdk.listeners.SelfieScanListener
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.SelfieScanResult

internal class FaceLoginListener(
    private val selfieScan: SelfieScan,
    private val welcome: IncodeWelcome,
    private val selfieScanListener: SelfieScanListener
) : SelfieScanListener {
    override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
        if (selfieScan.isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(SessionConstants.FACE_LOGIN)
        }
        welcome.stopActivityStackTracking()
        // Forwarding comes last, so the wrapped listener is called only after the session and
        // tracking cleanup has run.
        selfieScanListener.onSelfieScanCompleted(selfieScanResult)
    }

    override fun onError(throwable: Throwable) {
        if (selfieScan.isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(SessionConstants.FACE_LOGIN)
        }
        welcome.stopActivityStackTracking()
        selfieScanListener.onError(throwable)
    }

    override fun onUserCancelled() {
        if (selfieScan.isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(SessionConstants.FACE_LOGIN)
        }
        welcome.stopActivityStackTracking()
        selfieScanListener.onUserCancelled()
    }
}
