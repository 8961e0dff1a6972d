package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_checks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One row of the video selfie intro checklist: its text and icon. */
data class VideoSelfieIntroCheck(
    @StringRes val text: Int,
    @DrawableRes val icon: Int,
)
