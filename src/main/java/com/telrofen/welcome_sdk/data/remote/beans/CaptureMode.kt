package com.telrofen.welcome_sdk.data.remote.beans

/** How a capture was taken; sent as the captureType query value and stored by ordinal. */
enum class CaptureMode {
    AUTO,
    MANUAL
}
