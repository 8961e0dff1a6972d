/*
 * Flips the torch: turns it off when the camera reports it on, and on otherwise, returning the
 * future without waiting for it.
 */
package com.telrofen.camera

import androidx.camera.core.TorchState
import com.google.common.util.concurrent.ListenableFuture

internal class ToggleTorchLambda : (IncodeCamera.InstanceHolder) -> ListenableFuture<Void> {
    override fun invoke(holder: IncodeCamera.InstanceHolder): ListenableFuture<Void> {
        return holder.let {
            if (isOn(it)) return@let it.cameraControl.enableTorch(false)
            return@let it.cameraControl.enableTorch(true)
        }
    }

    /**
     * A missing torch state counts as off, so toggling in that case enables the torch.
     */
    private fun isOn(holder: IncodeCamera.InstanceHolder) =
        holder.cameraInfo.torchState.value?.let { it == TorchState.ON } == true

}
