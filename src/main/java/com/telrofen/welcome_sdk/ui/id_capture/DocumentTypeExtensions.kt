/*
 * Maps a DocumentType to the ValidationPhase of its scan step, where any type other than BACK_ID
 * or PASSPORT maps to SCAN_ID_FRONT.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase

fun DocumentType.toValidationPhase(): ValidationPhase = when (this) {
    DocumentType.BACK_ID -> ValidationPhase.SCAN_ID_BACK
    DocumentType.PASSPORT -> ValidationPhase.SCAN_PASSPORT
    else -> ValidationPhase.SCAN_ID_FRONT
}
