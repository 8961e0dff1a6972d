/*
 * Reports a denied microphone permission to the video recording fragment. Invoking this object
 * hands a new MicrophonePermissionDeniedException to the fragment's onError.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException

/**
 * Implements the plain () -> Unit function type, so an instance can be passed anywhere a
 * no-argument callback is expected. It keeps the fragment it reports to.
 */
internal class MicrophonePermissionDeniedCallback(private val fragment: VideoRecordingFragment) : () -> Unit {

  companion object {
    private var nextRandomB: Int = 1
    private var nextRandomA: Int = 0
  }

  override fun invoke() {
    val first = nextRandomA + 97
    nextRandomB = first % 128
    reportMicrophoneDenied()
    if (first % 2 == 0) {
      throw NullPointerException()
    }
    val second = nextRandomA + 11
    nextRandomB = second % 128
    if (second % 2 == 0) {
      throw NullPointerException()
    }
  }

  private fun reportMicrophoneDenied() {
    fragment.onError(MicrophonePermissionDeniedException())
    val next = nextRandomB + 29
    nextRandomA = next % 128
    if (next % 2 != 0) {
      throw NullPointerException()
    }
  }
}
