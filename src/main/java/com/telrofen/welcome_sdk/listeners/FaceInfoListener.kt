package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.FaceInfo

/**
 * Receives the faces stored on the device.
 */
interface FaceInfoListener {
    fun onGetFacesCompleted(faces: List<FaceInfo>)

    fun onError(error: Throwable)
}
