/*
 * Keeps one SelfieFaceDetectorKit behind a fluent builder. createKit has to be called before
 * setThreads or getKit, since both use the kit it assigns.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.SelfieFaceDetectorKit

internal class SelfieFaceBuilderImpl : SelfieFaceBuilder {
    /**
     * Unset until createKit; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var kit: SelfieFaceDetectorKit

    override fun createKit(endpoint: String): SelfieFaceBuilder =
        initKit(endpoint)

    override fun setThreads(threads: Int): SelfieFaceBuilder =
        applyThreads(threads)

    override fun getKit(): SelfieFaceDetectorKit {
        return kit
    }

    /**
     * A second call replaces the stored kit with a new instance.
     */
    private fun initKit(endpoint: String): SelfieFaceBuilderImpl {
        kit = SelfieFaceDetectorKit(endpoint)
        return this
    }

    private fun applyThreads(
        threads: Int
    ): SelfieFaceBuilderImpl {
        kit
            .setNumThreads(threads, 0)
        return this
    }
}
