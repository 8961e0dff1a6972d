/*
 * Builds a scrollable Compose screen on a dark neutral background with a tinted warning icon and
 * title, one badge-and-text row per entry of rationaleItems, and then two buttons. Its only state
 * is the remembered scroll position. Each button only passes a PermissionOnboardingEvent to the
 * caller's onEvent callback, so the caller decides what allowing or quitting does. The quit label
 * goes through PermissionButtonLabel, which is internal and so usable from other files in the
 * module.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.views.buttons.ActionButton

@Composable
fun PermissionLearnMoreScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit
) {
    // The background is applied before systemBarsPadding, so the dark colour also fills the area
    // behind the system bars while the content is inset from them.
    Column(
        modifier = Modifier
            .background(IncodeTheme.currentColorScheme.surfaceNeutralDark)
            .systemBarsPadding()
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(0.7f))
        // A null contentDescription marks the icon as decorative for accessibility services. The
        // tint recolours the drawable with the theme's warning colour whatever colours the
        // drawable has itself.
        Image(
            painter = painterResource(R.drawable.onboard_sdk_results_status_warn),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(IncodeTheme.currentColorScheme.iconWarning)
        )
        Text(
            text = stringResource(R.string.onboard_sdk_permission_camera_rationale_title),
            style = IncodeTheme.currentThemeExtras.titleStyle(),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 14.dp, start = 46.dp, end = 46.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        // The rows appear in list order. align(Alignment.Start) overrides the column's centred
        // alignment, so the rows are start-aligned while the icon and title above stay centred.
        rationaleItems.forEach {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, start = 24.dp, end = 24.dp)
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(it.image),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp)
                )
                Text(
                    text = stringResource(it.text),
                    style = IncodeTheme.currentThemeExtras.bodyStyle()
                        .copy(color = IncodeTheme.currentColorScheme.textBodyInvert)
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // This screen does not request the permission itself. It only reports the click, so the
        // caller must react to OnLearnMoreAllowPermissionClicked.
        ActionButton(
            text = stringResource(R.string.onboard_sdk_permission_allow),
            onClick = {
                onEvent(PermissionOnboardingEvent.OnLearnMoreAllowPermissionClicked)
            }
        )

        // textButtonColors sets transparent content colours here, but the label sets its colour in
        // its own text style, so the text stays visible.
        Button(
            onClick = { onEvent(PermissionOnboardingEvent.OnQuitClicked) },
            colors = ButtonDefaults.textButtonColors(
                contentColor = ComposeColor.Transparent,
                disabledContentColor = ComposeColor.Transparent
            ),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            content = {
                QuitButtonContent()
            }
        )

        Spacer(modifier = Modifier.weight(0.25f))
    }
}

/** The quit button's label. */
@Composable
private fun QuitButtonContent() = PermissionButtonLabel(R.string.onboard_sdk_permission_quit)

/** A text button's label on the permission screens: the button style, in the inverted body colour. */
@Composable
internal fun PermissionButtonLabel(@StringRes text: Int) {
    // A colour given in the style takes precedence over the content colour provided by an
    // enclosing button. The label therefore always uses textBodyInvert.
    Text(
        text = stringResource(text),
        style = IncodeTheme.currentThemeExtras().button.copy(color = IncodeTheme.currentColorScheme().textBodyInvert)
    )
}

/**
 * The no-op callback lets the preview render without a handler, so its buttons do nothing.
 */
@Composable
@Preview(fontScale = 1f)
private fun PreviewPermissionRationaleContent() {
    PermissionLearnMoreScreen(onEvent = {})
}

/**
 * Each entry pairs a drawable with a string resource and becomes one row, read through image and
 * text. Adding, removing or reordering entries changes the rows shown in the same way, without any
 * layout change.
 */
private val rationaleItems = listOf(
    ImageText(R.drawable.onboard_sdk_camera_badge, R.string.onboard_sdk_permission_rationale_p1),
    ImageText(R.drawable.onboard_sdk_bank_card_badge, R.string.onboard_sdk_permission_rationale_p2),
    ImageText(R.drawable.onboard_sdk_key_badge, R.string.onboard_sdk_permission_rationale_p3),
    ImageText(R.drawable.onboard_sdk_check_badge, R.string.onboard_sdk_permission_rationale_p4)
)
