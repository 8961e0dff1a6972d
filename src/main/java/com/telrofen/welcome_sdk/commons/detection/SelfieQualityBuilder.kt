/*
 * Chainable contract for creating a SelfieFaceQualityKitAndroid from an endpoint, setting threads
 * and retrieving it.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.SelfieFaceQualityKitAndroid

interface SelfieQualityBuilder {
    fun createKit(endpoint: String): SelfieQualityBuilder

    fun setThreads(threads: Int): SelfieQualityBuilder

    fun getKit(): SelfieFaceQualityKitAndroid
}
