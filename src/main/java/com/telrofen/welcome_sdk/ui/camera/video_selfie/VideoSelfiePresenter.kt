/*
 * Presenter for the video selfie screen that publishes a finished VideoSelfieResult to the SDK
 * singleton's video selfie bus through a two-argument publishResult overload. The companion
 * counters toggleSeed and toggleState are stepped modulo 128 on each call, and their parity picks
 * the branch.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

class VideoSelfiePresenter(view: VideoSelfieContract.View) : BaseModulePresenter(view), VideoSelfieContract.Presenter {

    override fun onDestroy() {
        val step = toggleState + 15
        toggleSeed = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches publish once before the counters move on; with the starting toggleSeed of 1,
     * step is 118, so the even path runs.
     */
    override fun publishResult(result: VideoSelfieResult) {
        val step = toggleSeed + 117
        toggleState = step % 128
        if (step % 2 != 0) {
            publishResult(IncodeWelcome.getInstance().videoSelfieBus, result)
            throw NullPointerException()
        }
        publishResult(IncodeWelcome.getInstance().videoSelfieBus, result)
        val next = toggleState + 93
        toggleSeed = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var toggleSeed: Int = 1
        private var toggleState: Int = 0
    }
}
