/*
 * Shows the ID capture flow, one screen per step of the view model's state, with a slide animation
 * between steps. Child screens send their UI events back through viewModel.onEvent, and the view
 * model decides the next step. Permission onboarding reports success by sending a
 * PermissionGranted event, and the capture step receives the ID type carried by that step. Any
 * step not matched renders nothing.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.composables.AnimateContent
import com.telrofen.welcome_sdk.ui.composables.slideInSlideOut
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import com.telrofen.welcome_sdk.ui.permission_onboarding.view.PermissionOnboardingEntryPoint
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun IdCaptureModuleScreen(
    screenRecording: ScreenRecordingInitializer,
    viewModel: InitIdCaptureViewModel,
    actionsHandler: ActivityActionsHandler,
    audioPermissionHandler: AudioPermissionHandler
) {
    // Collecting the state flow as Compose state recomposes this screen whenever the view model
    // emits a new step.
    val state = viewModel.state.collectAsState()
    // The cast requires this screen to be hosted in an Activity context; any other context type
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    AnimateContent(
        state.value.idCaptureStep,
        slideInSlideOut()
    ) { step ->
        when (step) {
            is InitIdCaptureViewModel.IdCaptureStep.DocumentSelection -> {
                DocumentSelectionScreen(
                    viewModel::onEvent,
                    actionsHandler.closeButtonHandlerOrNull()
                )
            }

            is InitIdCaptureViewModel.IdCaptureStep.IdCaptureTutorial -> {
                // If no document has been selected yet, the tutorial falls back to
                // IdScan.IdType.ID.
                CaptureTutorialScreen(
                    viewModel::onEvent,
                    actionsHandler.closeButtonHandlerOrNull(),
                    viewModel.state.value.selectedDocument ?: IdScan.IdType.ID
                )
            }

            is InitIdCaptureViewModel.IdCaptureStep.PermissionOnboarding -> {
                // The permission view model is resolved with the host activity as its parameter
                val permissionViewModel = koinViewModel<PermissionViewModel> { parametersOf(activity) }
                // The onboarding callback does not change the step here; it only sends
                // PermissionGranted to the capture view model.
                PermissionOnboardingEntryPoint(permissionViewModel) {
                    viewModel.onEvent(InitIdCaptureUiEvent.PermissionGranted)
                }
            }

            is InitIdCaptureViewModel.IdCaptureStep.Capture -> {
                // The ID type comes from the Capture step itself, not from the view model's
                // selectedDocument.
                IdCaptureScreen(
                    viewModel.screenNameHolder,
                    screenRecording,
                    viewModel,
                    step.selectedIdType,
                    actionsHandler,
                    audioPermissionHandler
                )
            }

            else -> {}
        }
    }
}
