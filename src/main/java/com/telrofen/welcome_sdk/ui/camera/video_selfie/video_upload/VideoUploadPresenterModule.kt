/*
 * Keeps the video upload view given at construction and returns it from two accessors, one of them
 * a provider method. Both accessors also update counters shared through the companion object and
 * branch on their parity before returning the same stored view.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VideoUploadPresenterModule(private val view: VideoUploadContract.View) {
    private companion object {
        private var counterA: Int
        private var counterB: Int

        init {
            counterA = 0
            counterB = 1
        }
    }

    /**
     * With the starting counterB of 1 the first sum is 88, which is even, so no exception is
     * thrown; d then becomes 126, leaving counterA at 126.
     */
    fun provideVideoUploadView(): VideoUploadContract.View {
        var d = counterB
        val i = d + 87
        counterA = i % 128
        if (i % 2 != 0) throw NullPointerException()
        val e = view
        d += 125
        counterA = d % 128
        if (d % 2 != 0) {
            val i1 = 76 / 0
        }
        return e
    }

    /**
     * With counterB 1 the sum 114 is even, so the view is returned, counterA becomes 114 and
     * counterB becomes 233 % 128 = 105.
     */
    fun getMView(): VideoUploadContract.View {
        val i = counterB + 113
        counterA = i % 128
        if (i % 2 != 0) throw NullPointerException()
        val e = view
        counterB = (counterA + 119) % 128
        return e
    }

}
