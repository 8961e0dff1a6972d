/*
 * Renders an optional label beside a minus button, a count chip and a plus button that keep a
 * quantity between minValue and maxValue. QuantitySelector holds the only quantity state. The
 * buttons and the chip send changes up to it, and it clamps each change, stores it and forwards it
 * to onQuantityChanged. The chip shows the number as plain text or, when editable, as a digit-only
 * field whose text is rebuilt from quantity each time quantity changes.
 */
package com.core.designSystems.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * Callers learn of changes only through onQuantityChanged and cannot push a new value in after the
 * first composition. minValue must not exceed maxValue, because coerceIn throws on an empty range.
 */
@Composable
fun QuantitySelector(
    label: String? = null,
    initialValue: Int = 1,
    minValue: Int = 1,
    maxValue: Int = 999,
    editable: Boolean = false,
    onQuantityChanged: (Int) -> Unit,
) {
    // The value is clamped once and the clamp is not reported, so initialValue 0 with minValue 1
    // starts at 1 without a callback. Because remember has no keys, later changes to initialValue,
    // minValue or maxValue do not reset it.
    var quantity by remember {
        mutableIntStateOf(initialValue.coerceIn(minValue, maxValue))
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.defaultPadding16),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // With a label, its weight takes the leftover width and pushes the controls to the end.
        // Without one, SpaceBetween places the lone control row at the start.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = Dimens.defaultFontSize16,
                fontWeight = FontWeight.Normal,
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.defaultPadding8),
        ) {
            // This is read during composition, so the enabled look and the click guard follow the
            // latest quantity. For example, quantity 2 with minValue 1 allows one tap, after which
            // the button is disabled.
            val canDecrease = quantity > minValue
            QuantityButton(
                label = "-",
                enabled = canDecrease,
                onClick = {
                    if (canDecrease) {
                        // The callback receives the already decremented value, so it sees 1 when 2
                        // was shown.
                        quantity--
                        onQuantityChanged(quantity)
                    }
                },
            )

            // Typed values are clamped here. An empty field reports 1 only when focus leaves it.
            // Typing "1500" arrives as 150 after filtering. The callback fires only when the
            // clamped value differs from the current quantity.
            QuantityCounterChip(
                quantity = quantity,
                editable = editable,
                onQuantityChanged = { newQuantity ->
                    val coerced = newQuantity.coerceIn(minValue, maxValue)
                    if (coerced != quantity) {
                        // Writing the state recomposes the chip, and its remember key rebuilds the
                        // text. For example, typing 250 with maxValue 200 is clamped to 200, and
                        // the field then shows 200.
                        quantity = coerced
                        onQuantityChanged(coerced)
                    }
                },
            )

            // This mirrors canDecrease, so quantity 999 with the default maxValue disables the
            // plus button.
            val canIncrease = quantity < maxValue
            QuantityButton(
                label = "+",
                enabled = canIncrease,
                onClick = {
                    if (canIncrease) {
                        quantity++
                        onQuantityChanged(quantity)
                    }
                },
            )
        }
    }
}

/**
 * A square tap target. When enabled is false, clickable ignores taps, so onClick is not invoked.
 */
@Composable
private fun QuantityButton(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A disabled button dims its text and border to the same lighter shade, while the background
    // stays unchanged.
    val textColor = if (enabled) Colors.carbon500 else Colors.carbon200
    val borderColor = if (enabled) Colors.carbon400 else Colors.carbon200

    // clip and border share one rounded shape so the background and the outline meet at the same
    // corners. clickable comes after clip, so its ripple is clipped to that shape too.
    Box(
        modifier = Modifier
            .width(Dimens.defaultHeight40)
            .height(Dimens.defaultHeight40)
            .clip(RoundedCornerShape(Dimens.defaultPadding8))
            .background(Colors.carbon25)
            .border(
                border = BorderStroke(Dimens.defaultPadding1, borderColor),
                shape = RoundedCornerShape(Dimens.defaultPadding8),
            )
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = Dimens.defaultFontSize16,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Holds no quantity of its own, only the text being edited. It turns typed digits into numbers for
 * onQuantityChanged.
 */
@Composable
private fun QuantityCounterChip(
    quantity: Int,
    editable: Boolean,
    onQuantityChanged: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .width(Dimens.defaultHeight64)
            .height(Dimens.defaultHeight40)
            .clip(RoundedCornerShape(Dimens.defaultPadding8))
            .background(Colors.surfaceWhite)
            .border(
                border = BorderStroke(Dimens.defaultPadding1, Colors.carbon200),
                shape = RoundedCornerShape(Dimens.defaultPadding8),
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (editable) {
            // Re-created whenever the quantity changes from outside
            var textState by remember(quantity) {
                // The cursor starts after the last digit, so quantity 12 gives the text 12 with
                // the cursor at offset 2.
                mutableStateOf(
                    TextFieldValue(
                        text = quantity.toString(),
                        selection = TextRange(quantity.toString().length),
                    ),
                )
            }
            var focusedState by remember { mutableStateOf(false) }
            BasicTextField(
                value = textState,
                onValueChange = { value ->
                    // Keep digits only, at most three of them
                    val filteredText = buildString {
                        // Pastes are filtered too, so pasting 1a2b34 gives 1234 and then 123. The
                        // cursor is then forced to the end, even after a digit is inserted
                        // mid-text. Clearing the field reports nothing, so quantity keeps its last
                        // value while the field is empty.
                        value.text.forEach { char ->
                            if (char.isDigit()) {
                                append(char)
                            }
                        }
                    }.take(3)

                    textState = TextFieldValue(
                        text = filteredText,
                        selection = TextRange(filteredText.length),
                    )

                    if (filteredText.isNotEmpty()) {
                        // Three digits always fit in an Int. The 0 fallback is clamped to
                        // minValue by the caller.
                        onQuantityChanged(filteredText.toIntOrNull() ?: 0)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.defaultHeight40)
                    .padding(horizontal = Dimens.defaultPadding4)
                    .onFocusChanged { focusState ->
                        focusedState = focusState.isFocused
                        // On blur, the text is first restored to the held quantity and then 1 is
                        // reported for clamping. If the result differs, the key change rebuilds
                        // the text: 5 cleared with minValue 1 ends as 1, and with minValue 3 it
                        // ends as 3.
                        if (!focusState.isFocused && textState.text.isEmpty()) {
                            textState = TextFieldValue(
                                text = quantity.toString(),
                                selection = TextRange(quantity.toString().length),
                            )
                            onQuantityChanged(1)
                        }
                    },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                ),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = Colors.carbon500,
                    fontSize = Dimens.defaultFontSize16,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                ),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The decoration only centres the field, and innerTextField must still be
                        // called for the text to appear.
                        innerTextField()
                    }
                },
            )
        } else {
            // In read-only mode the number is centred across the full chip width.
            Text(
                text = quantity.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = Colors.carbon500,
                fontSize = Dimens.defaultFontSize16,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
