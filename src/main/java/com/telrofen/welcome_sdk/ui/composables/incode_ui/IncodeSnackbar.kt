/*
 * Draws a one-row warning snackbar with a warning icon and a one-line message, plus an optional
 * text button on the right that calls the given callback. All colours, text sizes, font weights
 * and font families come from SDK resources, so restyling is done in resource files rather than
 * here. A preview at the end renders it with the no-network strings.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R

/**
 * A null actionText leaves the action slot empty, so onAction can never fire; otherwise onAction
 * runs on each tap of the button.
 */
@Composable
fun IncodeSnackbar(
    actionText: String?,
    onAction: () -> Unit,
    message: String,
) {
    val backgroundColor = colorResource(R.color.onboard_sdk_IncodeSnackbar_Background_Color)
    val contentColor = colorResource(R.color.onboard_sdk_IncodeSnackbar_Content_TextColor)
    // The dimension is read in dp and its bare number is reused as sp, so a 14dp resource gives
    // 14sp text that also follows the user's font scale.
    val contentTextSize = dimensionResource(R.dimen.onboard_sdk_IncodeSnackbar_Content_TextSize).value.sp
    // FontWeight only accepts values from 1 to 1000 and throws otherwise, so this integer resource
    // must stay in that range.
    val contentFontWeight = FontWeight(
        LocalContext.current.resources.getInteger(R.integer.onboard_sdk_IncodeSnackbar_Content_FontWeight),
    )
    val contentFontFamily = FontFamily(Font(R.font.onboard_sdk_IncodeSnackbar_Content_FontFamily))
    val actionColor = colorResource(R.color.onboard_sdk_IncodeSnackbar_Action_TextColor)
    val actionTextSize = dimensionResource(R.dimen.onboard_sdk_IncodeSnackbar_Action_TextSize).value.sp
    // The same 1 to 1000 range applies to the action weight resource.
    val actionFontWeight = FontWeight(
        LocalContext.current.resources.getInteger(R.integer.onboard_sdk_IncodeSnackbar_Action_FontWeight),
    )
    val actionFontFamily = FontFamily(Font(R.font.onboard_sdk_IncodeSnackbar_Action_FontFamily))

    Snackbar(
        action = {
            // Nothing is shown in the action slot when there is no action text
            actionText?.let { text ->
                Row(
                    modifier = Modifier.height(88.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = { onAction() },
                        content = {
                            Text(
                                text = text,
                                color = actionColor,
                                fontSize = actionTextSize,
                                fontWeight = actionFontWeight,
                                fontFamily = actionFontFamily,
                            )
                        },
                    )
                    // Only short labels get a trailing 32dp gap. A 14-character label gets it,
                    // while a 15-character one does not, which leaves more width for the longer
                    // text.
                    if (text.length <= 14) {
                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }
            }
        },
        shape = RectangleShape,
        contentColor = backgroundColor,
        content = {
            Row(
                modifier = Modifier.height(88.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The description comes from a string resource so that screen readers announce the
                // warning icon.
                Image(
                    painter = painterResource(R.drawable.onboard_sdk_snackbar_icon_warn),
                    contentDescription = stringResource(R.string.onboard_sdk_no_network_snackbar_warning_icon_content_description),
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The message is limited to one line with an ellipsis, so long text is cut off
                // rather than growing past the fixed 88dp row height.
                Text(
                    text = message,
                    color = contentColor,
                    fontSize = contentTextSize,
                    fontWeight = contentFontWeight,
                    fontFamily = contentFontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
    )
}

@Preview
@Composable
private fun PreviewIncodeSnackbar() {
    // Uses the no-network texts and a no-op action so the preview shows the button and its
    // spacing.
    IncodeSnackbar(
        actionText = stringResource(R.string.onboard_sdk_no_network_snackbar_action_text),
        onAction = {},
        message = stringResource(R.string.onboard_sdk_no_network_snackbar_content_text),
    )
}
