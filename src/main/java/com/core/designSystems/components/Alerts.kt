/*
 * Shows a colored alert banner for a nullable message, picking colors and icon from its type and
 * placement from its behavior. The banner hides itself after the message's duration, or when its
 * close icon is tapped. Visibility is kept in state tied to the message instance, so each new
 * message shows again and restarts the timer. Both ways of hiding set that state to false and then
 * call onClose. AlertContent draws the banner row itself.
 */
package com.core.designSystems.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.mitedor.core.presentation.R

import kotlinx.coroutines.delay

@Composable
fun GenericMessageComponent(
    message: Message?,
    closeButtonEnabled: Boolean = false,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on message, so a different Message object gets fresh state: true when it is non-null,
    // false when it is null.
    val showMessage = remember(message) { mutableStateOf(message != null) }

    // Hides the message automatically once its duration has elapsed
    LaunchedEffect(message) {
        if (message != null) {
            delay(message.durationMillis)
            // The check skips a second onClose when the user already closed the banner before the
            // delay ended. Because the effect is keyed on message, a change of message cancels the
            // pending delay, so an old timer never hides a newer message.
            if (showMessage.value) {
                showMessage.value = false
                onClose()
            }
        }
    }

    // The null branch uses transparent colors. It is reached only when message is null, and then
    // behavior is null as well, so nothing is drawn with it.
    val messageStyle = when (message?.type) {
        MessageType.SUCCESS -> MessageColorsAndIcon(
            backgroundColor = Colors.semanticSuccess50,
            contentColor = Colors.semanticSuccess700,
            icon = R.drawable.check_circle
        )

        MessageType.ERROR -> MessageColorsAndIcon(
            backgroundColor = Colors.semanticError50,
            contentColor = Colors.semanticError700,
            icon = R.drawable.error
        )

        MessageType.WARNING -> MessageColorsAndIcon(
            backgroundColor = Colors.semanticWarning50,
            contentColor = Colors.semanticWarning700,
            icon = R.drawable.report_problem
        )

        null -> MessageColorsAndIcon(
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent,
            icon = R.drawable.error
        )
    }

    // Both placements use the same animation: the banner slides from one full height above its
    // place (-it is the negative height) while fading. OVERLAY also raises zIndex to 1000 so it
    // draws above sibling content.
    when (message?.behavior) {
        AlertBehavior.OVERLAY -> {
            AnimatedVisibility(
                visible = showMessage.value,
                enter = slideInVertically { -it } + fadeIn(),
                exit = slideOutVertically { -it } + fadeOut(),
                modifier = modifier.zIndex(1000f)
            ) {
                AlertContent(message, messageStyle, closeButtonEnabled) {
                    showMessage.value = false
                    onClose()
                }
            }
        }

        AlertBehavior.INLINE -> {
            AnimatedVisibility(
                visible = showMessage.value,
                enter = slideInVertically { -it } + fadeIn(),
                exit = slideOutVertically { -it } + fadeOut(),
                modifier = modifier
            ) {
                AlertContent(message, messageStyle, closeButtonEnabled) {
                    showMessage.value = false
                    onClose()
                }
            }
        }

        // A null message renders nothing, not even an exit animation for the banner shown before
        // it.
        null -> {
            // No display
        }
    }
}

/**
 * Draws the banner: icon, text and an optional close icon in one row, all tinted with the content
 * color.
 */
@Composable
internal fun AlertContent(
    message: Message?,
    colors: MessageColorsAndIcon,
    closeButtonEnabled: Boolean,
    onClose: () -> Unit
) {
    // The first padding is the margin outside the rounded background. The second, 12dp, is the
    // space between the background edge and the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(
                color = colors.backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description is the type's enum name, or null when there is no message.
            Icon(
                painter = painterResource(id = colors.icon),
                contentDescription = message?.type?.name,
                modifier = Modifier.size(24.dp),
                tint = colors.contentColor
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text all the width left in the row, so the close icon stays at
            // the end. A null message shows empty text.
            Text(
                text = message?.text ?: "",
                modifier = Modifier.weight(1f),
                color = colors.contentColor,
                fontSize = Dimens.defaultFontSize12,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(8.dp))
            // When this is false, the banner can only be dismissed by the timer.
            if (closeButtonEnabled) {
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onClose),
                    tint = colors.contentColor
                )
            }
        }
    }
}
