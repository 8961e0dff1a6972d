package com.dynatrace.agent.events.enrichment

import org.json.JSONObject

/**
 * Adds an [EnrichmentAttribute] to the list, storing a null value as [JSONObject.NULL].
 */
internal fun MutableList<EnrichmentAttribute>.addAttribute(key: String, value: Any?) {
    val nonNullValue = value ?: JSONObject.NULL
    add(EnrichmentAttribute(key, nonNullValue))
}

/**
 * Unlike addAttribute, a null value adds nothing instead of JSONObject.NULL.
 */
internal fun MutableList<EnrichmentAttribute>.addAttributeIfValueNotNull(key: String, value: Any?) {
    value?.let { addAttribute(key, value) }
}
