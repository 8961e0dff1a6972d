/*
 * Renders a Material 3 button whose colors, text size and underline come from the SizeButton and
 * TypeButton presets, and each nullable argument, when given, overrides its preset value. Colors,
 * shape, border and padding are worked out first and passed to Button. The button's content is a
 * full-width Box that centers the label between optional start and end icons. Enabled status is
 * read from a State, so the button recomposes when the caller changes it.
 */
package com.core.designSystems.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import com.core.designSystems.utils.Dimens

@Composable
fun BaseButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    iconLeftModifier: Modifier?=null,
    iconRightModifier: Modifier?=null,
    text: String = "Text Button",
    sizeButton: SizeButton = SizeButton.LARGE,
    typeButton: TypeButton = TypeButton.PRIMARY,
    enabledState: State<Boolean> = remember { mutableStateOf(true) },
    textColor: Color? = null,
    backgroundColor: Color? = null,
    disabledTextColor: Color? = null,
    disabledBackgroundColor: Color? = null,
    textSize: TextUnit? = null,
    textAlign: TextAlign? = null,
    shape: Shape? = null,
    @DrawableRes iconLeft: Int? = null,
    @DrawableRes iconRight: Int? = null,
    onClick: () -> Unit
) {

    val enabled by enabledState
    // Each override falls back to its preset: for example, backgroundColor = null with PRIMARY
    // uses TypeButton.PRIMARY.backgroundColor as the container color.
    val colors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor ?: typeButton.backgroundColor,
        contentColor = textColor ?: typeButton.textColor,
        disabledContainerColor = disabledBackgroundColor ?: typeButton.disabledBackgroundColor,
        disabledContentColor = disabledTextColor ?: typeButton.disabledTextColor,
    )
    val buttonShape = shape ?: RoundedCornerShape( Dimens.defaultRoundedCorner4)
    // Only SECONDARY gets a 1.dp outline. Its color follows enabled status, but the disabled color
    // comes from the preset's disabledTextColor, not from the disabledTextColor argument.
    val border = if (typeButton == TypeButton.SECONDARY) {
        BorderStroke(
            1.dp,
            if (enabledState.value) Colors.primary500 else typeButton.disabledTextColor
        )
    } else null

    // Without contentPadding, horizontal padding is Dimens.defaultPadding32 and vertical padding
    // is Dimens.defaultPadding10.
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        shape = buttonShape,
        border = border,
        contentPadding = contentPadding
            ?: PaddingValues(Dimens.defaultPadding32, Dimens.defaultPadding10),
    ) {
        // Filling the width lets the icons pin to the start and end edges while the label stays
        // centered.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

            // A supplied iconLeftModifier replaces the whole default chain, so the icon loses its
            // CenterStart alignment and start padding and sits at the Box's center unless that
            // modifier sets them itself.
            iconLeft?.let {
                Icon(
                    painter = painterResource(iconLeft),
                    contentDescription = "IconLeftButton",
                    modifier = iconLeftModifier?: Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = Dimens.defaultPadding8),
                )
            }

            // Text is given an explicit color, so the color is worked out here with the same
            // fallbacks as the button's content colors instead of being inherited from them.
            val textColorNew = if (enabledState.value) {
                textColor ?: typeButton.textColor
            } else {
                disabledTextColor ?: typeButton.disabledTextColor
            }

            // Font size falls back to sizeButton.textSize, and underlining comes only from the
            // type preset.
            Text(
                text = text,
                color = textColorNew,
                fontSize = textSize ?: sizeButton.textSize,
                fontWeight = FontWeight.Normal,
                fontFamily = Typography.primaryFontFamily,
                textDecoration = if (typeButton.underlined) TextDecoration.Underline else TextDecoration.None,
                textAlign = textAlign ?: TextAlign.Center
            )

            // As with the left icon, a given iconRightModifier drops the CenterEnd alignment and
            // end padding.
            iconRight?.let {
                Icon(
                    painter = painterResource(iconRight),
                    contentDescription = "IconRightButton",
                    modifier = iconRightModifier?: Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = Dimens.defaultPadding8),
                )
            }
        }
    }
}
