/*
 * Holds one alert's text and type, shown by default for 8000 ms as an overlay.
 */
package com.core.designSystems.components

data class Message(
    val text: String,
    val type: MessageType,
    val durationMillis: Long = 8000L,
    val behavior: AlertBehavior = AlertBehavior.OVERLAY
)
