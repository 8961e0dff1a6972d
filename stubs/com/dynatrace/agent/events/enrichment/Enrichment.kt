// Stand-ins for the Dynatrace agent's enrichment types (not served) that the agent files here use.
package com.dynatrace.agent.events.enrichment

import org.json.JSONObject

internal data class EnrichmentAttribute(val key: String, val value: Any)

internal interface AttributeSupplier

internal data class WebContext(val json: JSONObject?, val hadException: Boolean)

internal fun JSONObject.putAllAttributesOf(other: JSONObject) {
    other.keys().forEach { put(it, other.get(it)) }
}
