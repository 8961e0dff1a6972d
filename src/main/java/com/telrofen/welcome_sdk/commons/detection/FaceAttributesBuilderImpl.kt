/*
 * Wraps one FaceAttributesDetectorKitAndroid behind a fluent builder. createKit must run first,
 * because setThreads and getKit both read the kit that createKit assigns.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid

internal class FaceAttributesBuilderImpl : FaceAttributesBuilder {

    /**
     * Stays unset until createKit runs, so calling setThreads or getKit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kit: FaceAttributesDetectorKitAndroid

    override fun createKit(endpoint: String): FaceAttributesBuilder = initKit(endpoint)

    override fun setThreads(threads: Int): FaceAttributesBuilder =
        applyThreads(threads)

    override fun getKit(): FaceAttributesDetectorKitAndroid {
        return kit
    }

    /**
     * Calling createKit again replaces the held kit, so later calls act on the newest instance.
     */
    private fun initKit(endpoint: String): FaceAttributesBuilderImpl {
        kit =
            FaceAttributesDetectorKitAndroid(endpoint)
        return this
    }

    private fun applyThreads(threads: Int): FaceAttributesBuilderImpl {
        kit.setNumThreads(threads, 0)
        return this
    }
}
