package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/** The user refused the microphone the video selfie records with. */
class MicrophonePermissionDeniedException : VideoSelfieException("Microphone permission denied")
