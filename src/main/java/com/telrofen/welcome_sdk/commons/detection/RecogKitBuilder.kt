/*
 * Chainable contract for a RecogKitAndroid: create it, which can fail, then configure threads and
 * template sets before retrieving it.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.RecogKitInitException

interface RecogKitBuilder {
    /**
     * This annotation exposes the failure to Java callers as a checked exception.
     */
    @Throws(RecogKitInitException::class)
    fun createKit(endpoint: String): RecogKitBuilder
    fun setThreads(threads: Int): RecogKitBuilder
    fun createTemplate(endpoint: String, size: Int): RecogKitBuilder
    fun getKit(): RecogKitAndroid
}
