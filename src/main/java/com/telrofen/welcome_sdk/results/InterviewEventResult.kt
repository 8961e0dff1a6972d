package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * An interview event as the app receives it.
 */
@Keep
data class InterviewEventResult(
    val eventName: String,
    val moduleName: String?,
    val screenName: String?,
    val payload: Map<String, Any?>?,
    val eventTimeStamp: Long?,
)
