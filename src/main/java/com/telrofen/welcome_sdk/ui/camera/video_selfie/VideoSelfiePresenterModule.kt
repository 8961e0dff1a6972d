/*
 * Holds the view passed in at construction and returns it from getView and provideVideoSelfieView,
 * so a dependency graph can supply it as VideoSelfieContract.View; both getters also step
 * companion counters modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

class VideoSelfiePresenterModule(private val view: VideoSelfieContract.View) {

    fun getView(): VideoSelfieContract.View {
        toggleSeed = (toggleState + 119) % 128
        val step = toggleSeed
        val current = view
        val next = step + 125
        toggleState = next % 128
        if (next % 2 != 0) {
            // Deliberately fails with ArithmeticException on this branch.
            val trap = 14 / 0
        }
        return current
    }

    /**
     * Returns the same view on every call; from the starting toggleSeed of 1, toggleState becomes
     * 22 and toggleSeed becomes 15.
     */
    fun provideVideoSelfieView(): VideoSelfieContract.View {
        toggleState = (toggleSeed + 21) % 128
        val step = toggleState
        val current = view
        toggleSeed = (step + 121) % 128
        return (current)
    }

    companion object {
        private var toggleSeed: Int = 1
        private var toggleState: Int = 0
    }
}
