/*
 * Acts as a composable function object that draws the ID capture screen using the activity's
 * recording initializer and view model.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import androidx.compose.runtime.Composable

import com.telrofen.welcome_sdk.ui.id_capture.view.IdCaptureModuleScreen

// Shows the ID capture screen for the given activity.
internal class IdCaptureModuleContent(
    private val activity: IdCaptureActivity
) : @Composable () -> Unit {

    @Composable
    private fun Content() {
        // The activity fills both trailing arguments, so it must satisfy both of those parameter
        // types.
        IdCaptureModuleScreen(
            activity.screenRecordingInitializer,
            activity.viewModel,
            activity,
            activity,
        )
    }

    @Composable
    override fun invoke() {
        Content()
    }
}
