/*
 * Holds a single FacePadKitAndroid for fluent setup. Calls must start with createKit, since
 * setThreads and getKit operate on the kit it creates.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.FacePadKitAndroid

internal class FacePadBuilderImpl : FacePadBuilder {
    /**
     * Reading this before createKit throws UninitializedPropertyAccessException.
     */
    private lateinit var kit: FacePadKitAndroid

    override fun createKit(endpoint: String): FacePadBuilder = initKit(endpoint)

    override fun setThreads(threads: Int): FacePadBuilder = applyThreads(threads)

    override fun getKit(): FacePadKitAndroid {
        return kit
    }

    /**
     * A repeated call swaps in a fresh kit and drops the reference to the previous one.
     */
    private fun initKit(endpoint: String): FacePadBuilderImpl {
        kit = FacePadKitAndroid(endpoint)
        return this
    }

    private fun applyThreads(
        threads: Int
    ): FacePadBuilderImpl {
        kit
            .setNumThreads(threads, 0)
        return this
    }
}
