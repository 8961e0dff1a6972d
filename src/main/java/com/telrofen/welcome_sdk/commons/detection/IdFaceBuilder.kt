/*
 * Chainable contract: create an IdFaceDetectorKit from an endpoint, set threads, then obtain the
 * kit.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.IdFaceDetectorKit

interface IdFaceBuilder {
    fun createKit(endpoint: String): IdFaceBuilder
    fun setThreads(threads: Int): IdFaceBuilder
    fun getKit(): IdFaceDetectorKit
}
