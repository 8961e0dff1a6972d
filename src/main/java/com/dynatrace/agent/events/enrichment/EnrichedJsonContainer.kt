package com.dynatrace.agent.events.enrichment

import org.json.JSONObject

/**
 * [EnrichedJsonContainer] serializes every [AttributeSupplier] into a list of [EnrichmentAttribute], which ultimately can be added into the event.
 * We need this simpler representation to be able to differentiate between attribute keys that are going to overwrite
 * RUM attribute keys that are already set by the Agent.
 * If it can be helpful, the [enrichedJson] is a [JSONObject] containing those attributes.
 */
internal data class EnrichedJsonContainer(
    val enrichedJson: JSONObject,
    val overriddenAttributes: List<EnrichmentAttribute>
)
