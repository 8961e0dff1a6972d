/*
 * Holds a suspending step that pauses before the recording flow moves past its permission intro.
 * It then hands the helper and fragment to
 * VideoRecordingFragment.proceedAfterRecordingPermissionIntro.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.binding.PermissionIntroHelper
import kotlinx.coroutines.delay

internal class RecordingPermissionIntroCoroutine {

    companion object {
        private var nextRandomA1: Int = 0
        private var nextRandomB1: Int = 1

        // Waits three seconds before continuing past the recording permission intro.
        suspend fun launchProceed(recordingHelper: PermissionIntroHelper, fragment: VideoRecordingFragment) {
            nextRandomB1 = (nextRandomA1 + 69) % 128
            // delay suspends instead of blocking the thread. If the coroutine is cancelled during
            // the wait, the proceed call is skipped.
            delay(3000L)
            VideoRecordingFragment.proceedAfterRecordingPermissionIntro(recordingHelper, fragment)
            nextRandomA1 = (nextRandomB1 + 71) % 128
        }
    }
}
