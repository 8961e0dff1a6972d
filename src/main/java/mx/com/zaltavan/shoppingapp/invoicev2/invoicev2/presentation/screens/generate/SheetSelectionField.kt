/*
 * Draws a tap-to-choose field: an outlined text field that shows value with a dropdown arrow and
 * calls onClick when tapped while isEnabled is true. The text field itself is always disabled and
 * read-only, so it never takes focus or typed input. Taps are caught by the surrounding Box
 * instead, whose clickable modifier shares one interaction source with the field. Label, border
 * and icon colors switch between carbon500 and carbon75 according to isEnabled.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors
import mx.com.zaltavan.shoppingapp.R

@Composable
fun SheetSelectionField(
    label: String,
    value: String,
    isEnabled: Boolean = true,
    isRequired: Boolean = false,
    onClick: () -> Unit
) {
    // Applied to the label, the borders and the label color settings. The value text itself always
    // takes carbon500 from textStyle, whether or not the field is enabled.
    val textColor = if (isEnabled) Colors.carbon500 else Colors.carbon75
    val trailingIconColor = if (isEnabled) Colors.carbon500 else Colors.carbon75
    // Remembered so the same source survives recomposition and is shared by the Box's clickable
    // and the text field.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole field is clickable only while enabled; the text field itself stays disabled
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .let { base ->
                if (isEnabled) {
                    // indication = null means tapping shows no ripple or other press feedback.
                    base.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick() }
                    )
                } else {
                    // When disabled, no click handler is attached, so taps on the field do
                    // nothing.
                    base
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Because enabled is false, the field is drawn with its disabled colors, so
        // disabledBorderColor, disabledLabelColor and disabledContainerColor are the ones that
        // show. readOnly and the empty onValueChange mean value changes only when the caller
        // passes a new one.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            label = {
                Row(verticalAlignment = Alignment.Top) {
                    // The label uses textColor, so it dims together with the border when the field
                    // is disabled.
                    Text(text = label, color = textColor)
                    // Required fields get an asterisk, red while enabled and carbon75 otherwise.
                    if (isRequired) {
                        Text(
                            text = "*",
                            color = if (isEnabled) Color.Red else Colors.carbon75,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }
            },
            textStyle = LocalTextStyle.current.copy(
                color = Colors.carbon500
            ),
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    tint = trailingIconColor
                )
            },
            readOnly = true,
            enabled = false,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedContainerColor = colorResource(R.color.white),
                unfocusedContainerColor = colorResource(R.color.white),
                disabledContainerColor = colorResource(R.color.white),
                focusedBorderColor = colorResource(R.color.suburia),
                cursorColor = colorResource(R.color.suburia),
                unfocusedBorderColor = textColor,
                disabledBorderColor = textColor,
                focusedLabelColor = textColor,
                unfocusedLabelColor = textColor,
                disabledLabelColor = textColor
            )
        )
    }
}
