package com.telrofen.welcome_sdk.data

/**
 * Interview events sent to the server; [value] is the event's name there.
 */
enum class Event(val value: String) {
    ERROR("error"),
    ON_RESUME("onResume"),
    ON_START("onStart"),
    ON_STOP("onStop"),
    SCREEN_OPENED("screenOpened"),
    SCREEN_RECORD_VIDEO_UPLOAD_ERROR("screenRecordVideoUploadError"),
    SWITCH_TO_MANUAL_CAPTURE_BACK_ID("switchToManualCaptureBackId"),
    SWITCH_TO_MANUAL_CAPTURE_FRONT_ID("switchToManualCaptureFrontId"),
    USER_CANCELLED("userCancelled"),
    VIDEO_SELFIE_BACK_ID_ATTEMPT_FAILED("videoSelfieBackIdAttemptFailed"),
    VIDEO_SELFIE_BACK_ID_CAPTURE("videoSelfieBackIdCapture"),
    VIDEO_SELFIE_BACK_ID_UPLOAD_PROGRESS("videoSelfieBackIdUploadProgress"),
    VIDEO_SELFIE_BACK_ID_UPLOAD_SUCCEEDED("videoSelfieBackIdUploadSucceeded"),
    VIDEO_SELFIE_ID_BACK_DETECTED("videoSelfieIdBackDetected"),
    VIDEO_SELFIE_ID_BACK_PROCESSING_STATES("videoSelfieIdBackProcessingStates");
}
