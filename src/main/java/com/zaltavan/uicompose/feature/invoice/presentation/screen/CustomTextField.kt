/*
 * Wraps Material 3's OutlinedTextField in a single-line input whose label, required marker and
 * trailing icon change color with the enabled flag. The caller owns the text: the field shows
 * valueText and reports each edit through onValueChange, so state lives outside this composable.
 * Border, container, cursor and text colors come from app color resources, while the label and
 * icon tints come from the design-system palette.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors
import com.zaltavan.uicompose.R

/**
 * isEnabled defaults to false, so a caller that omits it gets a field that cannot be edited or
 * focused. When no interaction source is supplied, the default is remembered per call site, so
 * focus and press state survive recomposition.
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
    trailingIcon: ImageVector? = null,
) {
    // Colors based on the enabled state
    val textColor = if (isEnabled) {
        Colors.carbon500
    } else {
        Colors.carbon75
    }


    // This repeats the textColor choice and is used only to tint the trailing icon.
    val enableColor = if (isEnabled) {
        Colors.carbon500
    } else {
        Colors.carbon75
    }

    OutlinedTextField(value = valueText, onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnabled
        , textStyle = LocalTextStyle.current,
        singleLine = true,
        interactionSource = interactionSource
        ,
        label = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The placeholder sits in the label slot, so it shows inside the empty field and
                // moves onto the border when focused or filled. Its explicit color overrides the
                // label colors set below.
                Text(
                    text = placeholderText,
                    color = textColor,
                    fontSize = textSize
                )
                // The asterisk is red only while enabled; a disabled required field shows it in
                // the same muted gray as its label.
                if (isRequired) {
                    Text(
                        text = "*",
                        modifier = Modifier.padding(start = 2.dp),
                        color = if (isEnabled) Color.Red else Colors.carbon75
                    )
                }
            }
        }, trailingIcon = {
            trailingIcon?.let {
                // A null trailingIcon leaves this slot empty, so no icon is drawn. The null
                // contentDescription makes accessibility services skip the icon.
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    tint = enableColor
                )
            }
        },
        keyboardOptions = keyboardOptions,
        visualTransformation = VisualTransformation.None,

        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorResource(id = R.color.black2),
            unfocusedTextColor = colorResource(id = R.color.gray2),
            focusedContainerColor = colorResource(id = R.color.white),
            unfocusedContainerColor = colorResource(id = R.color.white),
            disabledContainerColor = colorResource(id = R.color.white),
            focusedBorderColor = colorResource(id = R.color.suburia),
            unfocusedBorderColor = colorResource(id = R.color.gray1),
            disabledBorderColor = colorResource(id = R.color.gray1),
            focusedLabelColor = colorResource(id = R.color.gray1),
            unfocusedLabelColor = colorResource(id = R.color.gray1),
            disabledLabelColor = colorResource(id = R.color.gray1),
            cursorColor = colorResource(id = R.color.suburia)
        )
    )
}
