/*
 * Chainable contract: build a FacePadKitAndroid from an endpoint, set its threads, then retrieve
 * it.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.FacePadKitAndroid

interface FacePadBuilder {
    fun createKit(endpoint: String): FacePadBuilder
    fun setThreads(threads: Int): FacePadBuilder
    fun getKit(): FacePadKitAndroid
}
