/*
 * Acts on the user's answer to video selfie consent: the module's disposable container is cleared,
 * then either the video selfie flow starts with the same arguments or the listener is told of
 * cancellation.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import androidx.core.util.Consumer
import com.telrofen.welcome_sdk.listeners.BaseListener
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.VideoSelfieResult

internal class VideoSelfieConsentCallback(private val welcome: IncodeWelcome, private val context: Context, private val selfie: VideoSelfie, private val listener: BaseListener, private val consumer: Consumer<VideoSelfieResult>) : (Boolean) -> Unit {
    override fun invoke(hasConsent: Boolean) {
        handleConsent(hasConsent)
    }

    private fun handleConsent(isContinue: Boolean) {
        val compositeDisposable = welcome.moduleCompositeDisposable
        // Clearing comes before both branches, so startVideoSelfie always begins with an emptied
        // container.
        compositeDisposable.clear()
        if (isContinue) {
            welcome.startVideoSelfie(context, selfie, listener, consumer)
        } else {
            listener.onUserCancelled()
        }
    }
}
