package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

/** Progress of one video selfie step in the progress list (only the states the code names). */
enum class VideoSelfieProgressItemState {
    INITIAL,
}
