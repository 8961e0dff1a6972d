/*
 * Pairs an Event with an optional map of extra values.
 */
package com.telrofen.welcome_sdk.tracking.events

import com.telrofen.welcome_sdk.data.Event

data class ExternalEvent(
    val event: Event,
    val data: HashMap<String, Any?>?
)
