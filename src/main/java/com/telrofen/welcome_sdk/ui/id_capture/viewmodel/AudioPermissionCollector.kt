/*
 * Forwards only GRANTED or DENIED audio-permission values to a wrapped collector and drops every
 * other state without emitting.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState

import kotlinx.coroutines.flow.FlowCollector

class AudioPermissionCollector(
  private val downstream: FlowCollector<AudioPermissionState>
) : FlowCollector<AudioPermissionState> {
  // Passes on only the two resolved permission states.
  override suspend fun emit(value: AudioPermissionState) {
    // Forwarded values keep their arrival order, and other values return at once without calling
    // downstream.
    if (value == AudioPermissionState.GRANTED || value == AudioPermissionState.DENIED) downstream.emit(value)
  }
}
