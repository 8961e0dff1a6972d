/*
 * Lists validation module identifiers as lower camel-case enum constants, so each name() matches
 * the identifier exactly. @Keep stops code shrinkers renaming or removing them.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.Keep;

@Keep
public enum OnboardingValidationModule {
    id,
    secondId,
    liveness,
    faceRecognition,
    faceRecognitionSecondId,
    addressFieldPoAValidation,
    dateFieldPoAValidation,
    governmentValidation,
    governmentFaceValidation,
    governmentOcrValidation,
    videoSelfie,
    faceMask,
    incodeWatchlist,
    videoSelfieLiveness,
    videoSelfieOcr,
    videoSelfieIdType,
    videoSelfieSpeech,
    videoSelfieBackIdType,
    videoSelfieBackIdOcr
}
