package com.telrofen.welcome_sdk.ui.camera.video_selfie

/** Step of the video selfie whose progress is shown (only the steps the code names). */
enum class VideoSelfieScanState {
    BACK_ID,
}
