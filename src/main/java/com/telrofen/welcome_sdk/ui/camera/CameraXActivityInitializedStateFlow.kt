/*
 * Gives a Flow of the upstream camera states with NotInitialized removed. Each collect call starts
 * a fresh collection of upstream through a new filtering collector.
 */
package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.camera.IncodeCameraState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraXActivityInitializedStateFlow(
    private val upstream: Flow<IncodeCameraState>,
) : Flow<IncodeCameraState> {
    override suspend fun collect(collector: FlowCollector<IncodeCameraState>): Unit {
        upstream.collect(CameraXActivityInitializedStateCollector(collector))
    }
}
