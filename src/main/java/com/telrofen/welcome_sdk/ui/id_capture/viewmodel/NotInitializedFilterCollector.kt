/*
 * Passes camera states through in their original order and drops one state type.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCameraState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every camera state to [downstream] except [IncodeCameraState.NotInitialized].
 */
class NotInitializedFilterCollector(
    private val downstream: FlowCollector<IncodeCameraState>
) : FlowCollector<IncodeCameraState> {

    override suspend fun emit(value: IncodeCameraState) {
        // When a value is dropped, emit returns at once and the upstream moves on to its next
        // value.
        if (value !is IncodeCameraState.NotInitialized) {
            downstream.emit(value)
        }
    }
}
