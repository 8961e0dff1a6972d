/*
 * Base exception for video selfie errors; it passes the message, which may be null, to Exception.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import androidx.annotation.Keep

@Keep
open class VideoSelfieException(message: String?) : Exception(message) {


    private companion object {
        private var counter = 0
        private var initialOffset = 7 % 128
    }

}
