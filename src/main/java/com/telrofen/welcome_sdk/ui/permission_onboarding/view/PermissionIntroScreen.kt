/*
 * Renders the first step of a permission onboarding flow as a stateless composable: fixed texts,
 * an illustration and two buttons stacked in one centered, scrollable column. The screen keeps no
 * state of its own. Each button only forwards a fixed PermissionOnboardingEvent to the caller's
 * onEvent, so what happens next is decided outside this screen.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.views.buttons.ActionButton
import com.telrofen.welcome_sdk.views.components.StyledText

/**
 * Permission intro screen: title, subtitle and illustration, followed by an
 * allow button and a learn-more button that report their clicks through [onEvent].
 */
@Composable
fun PermissionIntroScreen(onEvent: (PermissionOnboardingEvent) -> Unit) {
    // Modifier order matters here: background comes before padding so the color also fills the
    // 46dp side margins, and padding comes before verticalScroll so the scrolling area is inset by
    // those margins.
    Column(
        modifier = Modifier
            .background(IncodeTheme.currentColorScheme.surfaceNeutralDark)
            .fillMaxSize()
            .padding(horizontal = 46.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The four spacers' weights split any spare height in the ratio 1 : 0.5 : 1 : 0.25, so
        // 275dp of spare height would become gaps of 100, 50, 100 and 25dp.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.onboard_sdk_permission_main_title),
            textAlign = TextAlign.Center,
            style = IncodeTheme.currentThemeExtras.titleStyle(),
        )
        // copy keeps the highlighted title style and replaces only its color with the brand
        // accent.
        StyledText.render(
            modifier = Modifier.padding(vertical = 8.dp),
            text = stringResource(R.string.onboard_sdk_permission_camera_main_title_line2),
            textAlign = TextAlign.Center,
            descriptionStyle = IncodeTheme.currentThemeExtras.highlightedTitleStyle()
                .copy(color = IncodeTheme.currentColorScheme.textBrandAccent),
        )
        Text(
            text = stringResource(R.string.onboard_sdk_permission_main_subtitle),
            textAlign = TextAlign.Center,
            style = IncodeTheme.currentThemeExtras.subtitleStyle(),
        )

        Spacer(modifier = Modifier.weight(0.5f))

        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(R.drawable.onboard_permission_dialog),
            contentDescription = null,
            modifier = Modifier,
        )

        Spacer(modifier = Modifier.weight(1f))

        // Tapping this only sends OnIntroAllowPermissionClicked, and no permission is requested
        // from within this screen.
        ActionButton(
            onClick = { onEvent(PermissionOnboardingEvent.OnIntroAllowPermissionClicked) },
            text = stringResource(R.string.onboard_sdk_permission_allow)
        )
        // Text-button colors give the button no filled container, and the content color is set to
        // Transparent instead of the default.
        Button(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            onClick = {
                onEvent(PermissionOnboardingEvent.OnIntroLearnMoreClicked)
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
            )
        ) {
            PermissionButtonLabel(R.string.onboard_sdk_permission_learn_more)
        }

        Spacer(modifier = Modifier.weight(0.25f))
    }
}

@Preview
@Composable
private fun PreviewIntroScreen() {
    // The empty lambda makes both buttons do nothing in the preview.
    PermissionIntroScreen {}
}
