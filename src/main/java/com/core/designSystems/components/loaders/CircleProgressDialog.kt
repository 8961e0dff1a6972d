/*
 * Shows a modal dialog with a message above a large indeterminate circular spinner, acting as a
 * blocking progress indicator. Whether anything renders depends entirely on the caller's show
 * flag, so the caller must set it to false to hide the dialog. Back press always requests
 * dismissal, but a click outside does so only when dismissOnClickOutside is true. A tap on the
 * dialog content also calls onDismiss. onDismiss defaults to a no-op, so without a handler that
 * clears show, none of these dismiss paths closes the dialog.
 */
package com.core.designSystems.components.loaders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.core.designSystems.themes.Colors

@Composable
fun CircleProgressDialog(
    modifier: Modifier = Modifier,
    message: String,
    show: Boolean,
    dismissOnClickOutside: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // When show is false nothing is composed, so hiding relies on the caller recomposing with show
    // set to false.
    if (show) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = dismissOnClickOutside
            )
        ) {
            // The interaction source is remembered so the same instance survives recompositions.
            // With indication set to null, taps on the content show no ripple. They still call
            // onDismiss, whatever dismissOnClickOutside is set to.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier.clickable(
                    interactionSource,
                    indication = null,
                    onClick = { onDismiss() }
                ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = message,
                        color = Colors.surfaceWhite,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // Spinner is sized 175dp with a 12dp stroke and has no progress value, so it
                    // animates indefinitely until the dialog is removed.
                    Spacer(Modifier.height(50.dp))
                    // Indeterminado
                    CircularProgressIndicator(
                        modifier = Modifier.size(175.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 12.dp
                    )
                }
            }
        }
    }
}
