package com.telrofen.welcome_sdk

/** Screens the analytics events name (the values the screens report). */
enum class ScreenName {
    ACCEPT_VIDEO_SELFIE,
    BACK_ID_CAMERA_CAPTURE,
    EKYC_FAILED,
    EKYC_SUCCEEDED,
    FAKE_PERMISSION_DECLINE,
    FRONT_ID_CAMERA_CAPTURE,
    PASSPORT_CAMERA_CAPTURE,
    QES_CONFIRMED_SIGNATURE_DETAILS,
    QES_FAILED,
    QES_PRESIGN,
    QES_SIGNED,
    QES_SUCCESS,
    REAL_PERMISSION_DECLINE,
    SELFIE_CAPTURE_TUTORIAL,
    VALIDATION,
}
