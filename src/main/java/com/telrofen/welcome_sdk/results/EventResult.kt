package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.data.Event

/**
 * An interview event passed on to the app, with its data.
 */
@Keep
class EventResult(@JvmField val event: Event, @JvmField val eventData: HashMap<String, Any>? = null)
