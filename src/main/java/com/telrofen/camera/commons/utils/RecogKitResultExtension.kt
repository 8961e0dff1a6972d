package com.telrofen.camera.commons.utils

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

/**
 * Returns the document [Side] of this result.
 */
internal fun IdCaptureKitAndroid.Result.getDocumentSide(): Side = when (this.side) {
    "front" -> Side.FRONT
    "back" -> Side.BACK
    else -> Side.UNKNOWN
}
