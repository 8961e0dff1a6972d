/*
 * Runs the steps that follow camera readiness on the activity. It hands the camera to the
 * activity, then shows the camera's preview view, then reports that the camera source was created,
 * in that order.
 */
package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.StubAnalysisEvent
import kotlinx.coroutines.CoroutineScope

internal class CameraXActivityCameraReadyTask(
    private val activity: CameraXActivity,
    private val incodeCamera: IncodeCamera<StubAnalysisEvent>,
) {

    /**
     * The scope argument is not used. The three activity calls run one after another on the
     * caller's coroutine, and the companion counters are only updated here and never read by these
     * calls.
     */
    suspend fun runSuspend(scope: CoroutineScope) {
        flowStateB = (flowStateA + 121) % 128
        activity.proceedAfterCameraAndUseCasesBeingReady(incodeCamera)
        activity.showsViewsAfterCameraIsReady(incodeCamera.previewView)
        activity.onCameraSourceCreated()
        flowStateA = (flowStateB + 59) % 128
    }

    companion object {
        private var flowStateA: Int = 1
        private var flowStateB: Int = 0
    }
}
