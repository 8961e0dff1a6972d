package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * The scan phase of ID validation.
 */
enum class ValidationPhase {
    SCAN_ID_FRONT,
    SCAN_ID_BACK,
    SCAN_PASSPORT
}
