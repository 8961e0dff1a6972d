/*
 * Draws a single-line outlined text field whose floating label is the placeholder text plus an
 * optional asterisk, with an optional tinted trailing icon. The caller owns the text: it passes it
 * in as valueText and gets each edit back through onValueChange. One enabled-dependent color,
 * colorText, tints the label and, by default, the icon, while the container stays white in every
 * state.
 */
package com.core.designSystems.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.designSystems.themes.Colors
import com.mitedor.core.presentation.R

/**
 * The field is disabled by default, so callers must pass isEnabled = true to allow editing.
 */
@Composable
fun CustomBasicTextField(
    modifier: Modifier,
    valueText: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    isRequired: Boolean = false,
    isEnabled: Boolean = false,
    textSize: TextUnit = 14.sp,
    keyboardOptions: KeyboardOptions,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    icon: Painter? = null,
    iconColor: Color? = null
) {
    // With isEnabled false, both the placeholder and a default-tinted icon dim to the same
    // carbon75 shade.
    val colorText = if (isEnabled) Colors.carbon500 else Colors.carbon75
    // The field uses no visual transformation, so input is always shown exactly as typed.
    OutlinedTextField(
        value = valueText,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnabled,
        textStyle = LocalTextStyle.current,
        label = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An explicit Text color takes precedence over the label colors set in the colors
                // block below, so this label follows isEnabled rather than focus.
                Text(
                    text = placeholderText,
                    color = colorText,
                    fontSize = textSize
                )
                if (isRequired) {
                    // The asterisk is red only while the field is enabled, and it matches the
                    // dimmed placeholder when disabled.
                    val colorRequired = if (isEnabled) Color.Red else Colors.carbon75
                    Text(
                        text = "*",
                        modifier = Modifier.padding(start = 2.dp),
                        color = colorRequired
                    )
                }
            }
        },
        trailingIcon = icon?.let {
            {
                // When icon is null, the let yields null and no trailing slot is laid out. A null
                // contentDescription marks the image as decorative. Its tint falls back to
                // colorText when iconColor is null.
                Image(
                    painter = it,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(iconColor ?: colorText)
                )
            }
        },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.black2),
            unfocusedTextColor = colorResource(R.color.gray2),
            focusedContainerColor = colorResource(R.color.white),
            unfocusedContainerColor = colorResource(R.color.white),
            disabledContainerColor = colorResource(R.color.white),
            focusedBorderColor = colorResource(R.color.suburia),
            unfocusedBorderColor = colorResource(R.color.gray1),
            disabledBorderColor = colorResource(R.color.gray1),
            focusedLabelColor = colorResource(R.color.gray1),
            unfocusedLabelColor = colorResource(R.color.gray1),
            disabledLabelColor = colorResource(R.color.gray1),
            cursorColor = colorResource(R.color.suburia)
        )
    )
}
