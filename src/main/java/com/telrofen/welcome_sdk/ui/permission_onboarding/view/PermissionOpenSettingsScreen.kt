/*
 * Shows a full-screen notice asking the user to enable the camera permission in system settings,
 * with a warning icon, a title, a subtitle and one action button. The composable keeps no state of
 * its own. Its single output is the OnOpenSystemSettingsClicked event, sent through onEvent when
 * the button is tapped, and the caller decides how to react. Colors and text styles come from
 * IncodeTheme.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.views.buttons.ActionButton

/**
 * Guides the user to open the app's system settings to grant the camera permission manually.
 */
@Composable
internal fun PermissionOpenSettingsScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit,
) {
    // The background is applied before any padding, so the dark surface covers the whole screen.
    // The 40 dp padding then stacks with the system bar insets, so the content sits inside both.
    Column(
        modifier = Modifier
            .background(IncodeTheme.currentColorScheme.surfaceNeutralDark)
            .fillMaxSize()
            .padding(40.dp)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the subtitle split the leftover height equally. That keeps
        // the icon and texts centred above the button and pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1F))
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.onboard_sdk_results_status_warn_neutral),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(IncodeTheme.currentColorScheme.iconWarning),
        )
        Text(
            modifier = Modifier.padding(top = 28.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.onboard_sdk_permission_open_setting_camera_title),
            style = IncodeTheme.currentThemeExtras.titleStyle(),
        )
        Text(
            modifier = Modifier.padding(vertical = 28.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.onboard_sdk_permission_open_setting_camera_subtitle),
            style = IncodeTheme.currentThemeExtras.subtitleStyle(),
        )
        Spacer(modifier = Modifier.weight(1F))
        // remember keyed on onEvent keeps the same click lambda across recompositions. It is
        // rebuilt only when a new callback is passed.
        ActionButton(
            text = stringResource(R.string.onboard_sdk_permission_open_setting_action),
            onClick = remember(onEvent) {
                {
                    onEvent(PermissionOnboardingEvent.OnOpenSystemSettingsClicked)
                }
            }
        )
    }
}

@Composable
@Preview
private fun PreviewPermissionOpenSettingsContent() {
    // A no-op handler lets the preview render without reacting to taps.
    PermissionOpenSettingsScreen(onEvent = {})
}
