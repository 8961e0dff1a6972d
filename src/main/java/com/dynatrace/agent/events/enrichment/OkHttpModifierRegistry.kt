package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.api.OkHttpEventModifier
import com.dynatrace.android.agent.util.Utility
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Object containing logic of processing OkHttp callbacks.
 * The processing involves iterating through the queue of [OkHttpEventModifier] and executing
 * given callback on it, returning the event after all modifiers were executed, or dropping
 * the event and stopping any further execution if one of the modifiers requested it.
 * If a modifier listener throws an exception, it is ignored and further execution of other
 * listeners is invoked.
 */
internal object OkHttpModifierRegistry {
    private val modifiers = ConcurrentLinkedQueue<OkHttpEventModifier>()

    fun modifyEvent(request: Request, response: Response): WebContext? {
        // With no modifiers, null is returned rather than an empty WebContext.
        if (modifiers.isEmpty()) return null

        return processModifiers { it.modifyEvent(request, response) }
    }

    fun modifyEvent(request: Request, exception: Throwable): WebContext? {
        if (modifiers.isEmpty()) return null

        return processModifiers { it.modifyEvent(request, exception) }
    }

    private fun processModifiers(function: (OkHttpEventModifier) -> JSONObject?): WebContext {
        val mutJson = JSONObject()
        var hadException = false

        // ConcurrentLinkedQueue iteration is weakly consistent, so modifiers added or removed
        // during the loop may or may not be visited, and no ConcurrentModificationException is
        // thrown.
        for (modifier in modifiers) {
            try {
                // Each non-null result is merged into the one shared JSON, in queue order.
                function.invoke(modifier)?.let { newAttributes ->
                    mutJson.putAllAttributesOf(newAttributes)
                }
                    ?: run {
                        Utility.devLog(
                            "dtxEnrichment",
                            "Explicitly dropping the event in modifier ${modifier.javaClass.name}"
                        )
                        // A null result drops the event, with null JSON, and skips the remaining
                        // modifiers; hadException reflects only earlier modifiers.
                        return WebContext(null, hadException)
                    }
            } catch (e: Exception) {
                Utility.devLog(
                    "dtxEnrichment",
                    "OkHttp callback listener ${modifier.javaClass.name} threw an exception ${e.javaClass.name}"
                )
                // A throwing modifier contributes nothing, and the loop continues. Only Exception
                // is caught; Errors propagate.
                hadException = true
            }
        }
        return WebContext(mutJson, hadException)
    }
}
