/*
 * Tracking event record. Its timestamp defaults to the creation time when none is passed.
 */
package com.telrofen.welcome_sdk.tracking.events

data class InterviewEvent(
    val eventName: String,
    val moduleName: String? = null,
    val screenName: String? = null,
    val payload: Map<String, Any?>? = null,
    val eventTimeStamp: Long? = System.currentTimeMillis()
)
