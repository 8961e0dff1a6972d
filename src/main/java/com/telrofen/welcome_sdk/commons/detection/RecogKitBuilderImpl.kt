/*
 * Builds one RecogKitAndroid and lets callers chain thread and template-set setup on it. createKit
 * must succeed first, because every other method reads the kit it assigns. If construction throws
 * RecogKitInitException, no kit is stored, and later calls fail on the unset property.
 */
package com.telrofen.welcome_sdk.commons.detection

import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.RecogKitInitException

internal class RecogKitBuilderImpl : RecogKitBuilder {
    /**
     * Accessing this before a successful createKit throws UninitializedPropertyAccessException.
     */
    private lateinit var kit: RecogKitAndroid

    @Throws(RecogKitInitException::class)
    override fun createKit(endpoint: String): RecogKitBuilder {
        // The public path always passes false for updateTemplateSetHashesIfLast, so the true case
        // cannot be reached through this builder.
        return buildKit(endpoint, updateTemplateSetHashesIfLast = false)
    }

    override fun setThreads(threads: Int): RecogKitBuilder {
        return applyThreads(threads)
    }

    override fun getKit(): RecogKitAndroid {
        return kit
    }

    override fun createTemplate(endpoint: String, size: Int): RecogKitBuilder {
        return addTemplate(endpoint, size)
    }

    @Throws(RecogKitInitException::class)
    private fun buildKit(endpoint: String, updateTemplateSetHashesIfLast: Boolean): RecogKitBuilderImpl {
        // The assignment happens only if the constructor returns, so a failed build keeps any
        // earlier kit.
        kit = RecogKitAndroid(endpoint, updateTemplateSetHashesIfLast)
        return this
    }

    private fun applyThreads(threads: Int): RecogKitBuilderImpl {
        kit
            .setNumThreads(threads, 0)
        return this
    }

    /**
     * Any Exception from createTemplateSet is caught and not rethrown, and this is returned either
     * way. Callers chaining further calls therefore cannot tell whether the set was created.
     * Errors that are not Exceptions still propagate.
     */
    private fun addTemplate(endpoint: String, size: Int): RecogKitBuilderImpl {
        try {
            kit.createTemplateSet(endpoint, size)
        } catch (e: Exception) {
            // A failed creation leaves the template set cleared
            kit.clear(endpoint)
        }
        return this
    }
}
