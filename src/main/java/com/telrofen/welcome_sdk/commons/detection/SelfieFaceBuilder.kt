/*
 * Chainable contract: make a SelfieFaceDetectorKit from an endpoint, set threads, then get the
 * kit.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

interface SelfieFaceBuilder {
    fun createKit(endpoint: String): SelfieFaceBuilder
    fun setThreads(threads: Int): SelfieFaceBuilder
    fun getKit(): SelfieFaceDetectorKit
}
