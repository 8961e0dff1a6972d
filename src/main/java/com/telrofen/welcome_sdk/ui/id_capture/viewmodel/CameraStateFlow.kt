/*
 * Applies a filtering collector to a camera-state flow when it is collected, and keeps no buffer
 * or state of its own.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCameraState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Camera states of [source] without [IncodeCameraState.NotInitialized].
 */
class CameraStateFlow(
    private val source: Flow<IncodeCameraState>
) : Flow<IncodeCameraState> {

    override suspend fun collect(collector: FlowCollector<IncodeCameraState>) {
        // Each collect call starts a new collection of source, so separate collectors share
        // nothing.
        source.collect(NotInitializedFilterCollector(collector))
    }
}
