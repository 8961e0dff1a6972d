/*
 * Renders the content of an informational bottom sheet: a header row with a title and a close
 * icon, a divider, a body text and a tappable "more info" link. Closing runs through the caller's
 * coroutine scope, which asks the optional sheet state to hide and then calls onClose. The
 * more-info link calls onMoreInfo directly and does not hide the sheet. The caller owns the
 * sheet's visibility; this composable only requests hiding.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.designSystems.themes.Colors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R

/**
 * sheetState is nullable so the content can be shown without a sheet state; when it is null, the
 * close tap skips hiding and still calls onClose. The scope must outlive the hide animation for
 * onClose to be reached.
 */
@Composable
fun RfcBottomSheetScreen(
    sheetState: SheetState?,
    scope: CoroutineScope,
    onClose: () -> Unit,
    onMoreInfo: () -> Unit
) {
    // Only the top corners are rounded, at 16dp, to suit a sheet that rises from the bottom edge.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        color = Color.White,
    ) {
        // animateContentSize animates height changes, while navigationBarsPadding and imePadding
        // keep the content above the navigation bar and the on-screen keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box stacks the title and the icon in one padded row, pinning the title to the
            // start and the icon to the end, both vertically centred.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.rfc_title_modal),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600
                    ),
                    color = Colors.carbon500
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Cerrar",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Hide the sheet first (if any), then notify the caller
                            scope.launch {
                                // hide suspends until the hide animation completes, so onClose
                                // runs only once the sheet is hidden.
                                sheetState?.hide()
                                onClose.invoke()
                            }
                        }
                )
            }

            // Thin divider separating the header row from the body text.
            HorizontalDivider(
                thickness = 0.8.dp, color = colorResource(R.color.disable_gray)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.rfc_body_modal),
                style = MaterialTheme.typography.bodyMedium,
                color = Colors.carbon500,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Padding comes before clickable, so the horizontal and bottom 16dp margins are
            // outside the tappable area. Only the text itself responds to taps.
            Text(
                text = stringResource(id = R.string.more_info),
                style = MaterialTheme.typography.bodyMedium,
                color = Colors.primary500,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .clickable { onMoreInfo.invoke() }
            )

        }
    }
}
