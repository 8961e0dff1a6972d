/*
 * Filters a permission-state flow so collectors receive only resolved states, by routing the
 * source through an AudioPermissionCollector.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioPermissionFlow(
  private val source: Flow<AudioPermissionState>
) : Flow<AudioPermissionState> {
  override suspend fun collect(collector: FlowCollector<AudioPermissionState>) {
    // Each collect call builds its own filter around the given collector, so collectors share no
    // state.
    source.collect(AudioPermissionCollector(collector))
  }
}
