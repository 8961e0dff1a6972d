/*
 * Fluent holder for one IdFaceDetectorKit. createKit must come first, because setThreads and
 * getKit both depend on the kit it stores.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.IdFaceDetectorKit

internal class IdFaceBuilderImpl : IdFaceBuilder {
    /**
     * Unassigned until createKit, so earlier reads throw UninitializedPropertyAccessException.
     */
    private lateinit var kit: IdFaceDetectorKit

    override fun createKit(endpoint: String): IdFaceBuilder = initKit(endpoint)

    override fun setThreads(threads: Int): IdFaceBuilder = applyThreads(threads)

    override fun getKit(): IdFaceDetectorKit {
        return kit
    }

    /**
     * Each call builds a new kit and replaces whatever was held before.
     */
    private fun initKit(endpoint: String): IdFaceBuilderImpl {
        kit = IdFaceDetectorKit(endpoint)
        return this
    }

    private fun applyThreads(threads: Int): IdFaceBuilderImpl {
        kit
            .setNumThreads(threads, 0)
        return this
    }
}
