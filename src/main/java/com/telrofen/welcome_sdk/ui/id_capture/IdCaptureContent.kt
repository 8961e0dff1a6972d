package com.telrofen.welcome_sdk.ui.id_capture

import androidx.compose.runtime.Composable

import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

// Root content of the ID capture activity: the module screen inside the SDK theme.
internal class IdCaptureContent(
    private var activity: IdCaptureActivity
) : @Composable () -> Unit {

    @Composable
    private fun Content() {
        IncodeTheme.instance.SetContent(content = IdCaptureModuleContent(activity))
    }

    @Composable
    override fun invoke() {
        Content()
    }
}
