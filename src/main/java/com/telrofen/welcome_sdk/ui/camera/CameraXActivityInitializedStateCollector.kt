/*
 * Wraps a downstream collector and forwards camera states to it, dropping every NotInitialized
 * state. The downstream collector therefore only receives initialized states.
 */
package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.camera.IncodeCameraState
import kotlinx.coroutines.flow.FlowCollector

class CameraXActivityInitializedStateCollector(
    private val downstream: FlowCollector<IncodeCameraState>,
) : FlowCollector<IncodeCameraState> {

    // Passes on every camera state except NotInitialized.
    override suspend fun emit(value: IncodeCameraState): Unit {
        // NotInitialized is matched by type, so any such value returns at once without calling
        // downstream.
        when (value) {
            is IncodeCameraState.NotInitialized -> Unit
            else -> {
                // Counter update only; it has no effect on what is forwarded.
                flowStateB = (flowStateA + 97) % 128
                downstream.emit(value)
            }
        }
    }

    companion object {
        private var flowStateA: Int = 0
        private var flowStateB: Int = 1
    }
}
