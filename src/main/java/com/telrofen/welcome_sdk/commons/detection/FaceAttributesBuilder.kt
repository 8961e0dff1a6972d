/*
 * Chainable contract: create a face attributes detector kit from an endpoint, tune its thread
 * count, then retrieve it.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid

interface FaceAttributesBuilder {
    fun createKit(endpoint: String): FaceAttributesBuilder
    fun setThreads(threads: Int): FaceAttributesBuilder
    fun getKit(): FaceAttributesDetectorKitAndroid
}
