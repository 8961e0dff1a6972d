/*
 * Fluent builder around one SelfieFaceQualityKitAndroid. createKit goes through buildKit to
 * initKit, which constructs the kit with a fixed float argument. setThreads and getKit require
 * that kit to exist first.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.SelfieFaceQualityKitAndroid

internal class SelfieQualityBuilderImpl : SelfieQualityBuilder {
    /**
     * Throws UninitializedPropertyAccessException if read before createKit.
     */
    private lateinit var kit: SelfieFaceQualityKitAndroid

    override fun createKit(endpoint: String): SelfieQualityBuilder = buildKit(endpoint)

    override fun setThreads(threads: Int): SelfieQualityBuilder =
        applyThreads(threads)

    override fun getKit(): SelfieFaceQualityKitAndroid {
        return kit
    }

    private fun buildKit(endpoint: String): SelfieQualityBuilderImpl {
        // Only forwards to initKit, adding no checks of its own.
        return initKit(endpoint)
    }

    private fun initKit(endpoint: String): SelfieQualityBuilderImpl {
        // 0.63f is hard-coded, and no builder method lets callers supply a different value.
        kit =
            SelfieFaceQualityKitAndroid(endpoint, 0.63f)
        return this
    }

    private fun applyThreads(threads: Int): SelfieQualityBuilderImpl {
        kit
            .setNumThreads(threads, 0)
        return this
    }
}
