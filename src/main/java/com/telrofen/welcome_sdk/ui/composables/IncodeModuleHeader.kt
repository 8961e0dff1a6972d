/*
 * Draws a full-width header with a centred logo and, only when `onClose` is non-null, a tinted
 * close button at the end that calls `onClose` on tap. The preview passes an empty lambda so the
 * button is visible.
 */
package com.telrofen.welcome_sdk.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.ThemeColors

@Composable
fun IncodeModuleHeader(
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)?,
) {
    // Padding comes before height, so the 40dp applies inside the padding: the row is 40 + 8 + 8 =
    // 56dp tall overall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 8.dp)
            .height(40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null description means screen readers skip the logo. `FillHeight` scales it to the
        // 20dp height and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.onboard_sdk_logo_header),
            contentDescription = null,
            modifier = Modifier.height(20.dp).align(Alignment.Center),
            contentScale = ContentScale.FillHeight,
        )
        // The close button is only shown when a close action is supplied
        if (onClose != null) {
            // The 34dp box is the tap area, and only this box is clickable. It is pinned to the
            // end of the row, apart from the centred logo.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onClose),
                contentAlignment = Alignment.Center,
            ) {
                // The spoken label reuses the exit dialog's positive-button string.
                Image(
                    painter = painterResource(R.drawable.onboard_sdk_close_button),
                    contentDescription = stringResource(R.string.onboard_sdk_exit_dialog_positive_button),
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    colorFilter = ColorFilter.tint(ThemeColors.amber),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewIncodeModuleHeader() {
    IncodeModuleHeader(onClose = {})
}
