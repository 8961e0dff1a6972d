/*
 * Renders a single-line outlined text input whose label floats above the border once the field is
 * focused or has been typed into, and which shows a placeholder inside the field otherwise. The
 * caller owns the text through value and onValueChange. The component keeps only local state for
 * focus, whether the user has typed, and password visibility. Each edit passes a length check
 * counted in Unicode code points before it reaches the caller, and the same count drives an
 * optional counter under the field. A trailing icon taken from TypeInput toggles masking when the
 * type is PASSWORD.
 */
package com.core.designSystems.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * A maxLength of 0 means no limit, while a positive value caps input and shows a counter while the
 * field is focused. textFocused and labelBackground default from typeInput, and an empty
 * textFocused never shows a floating label. When isActive is false, editing is disabled and the
 * text turns grey.
 */
@Composable
fun BaseInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    typeInput: TypeInput = TypeInput.TEXTFIELD,
    textFocused: String = typeInput.textFocused,
    labelBackground: String = typeInput.textBackground,
    supportingText: String = "",
    maxLength: Int = 0,
    isActive: Boolean = true
) {

    /* --- função que renderiza o label destacando o * final com a cor de erro --- */
    fun styledLabel(text: String): AnnotatedString {
        // Only a label ending in space plus asterisk is split: "Name *" becomes "Name" in the
        // default color followed by " *" in the error color, while "Name*" stays plain.
        return if (text.endsWith(" *")) {
            buildAnnotatedString {
                append(text.dropLast(2))
                withStyle(SpanStyle(color = Colors.semanticError500)) {
                    append(" *")
                }
            }
        } else {
            AnnotatedString(text)
        }
    }

    // hasInput turns true on the first nonempty accepted edit and is never reset here, so a value
    // prefilled by the caller does not float the label by itself.
    val hasInput = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    val isPasswordVisible = remember { mutableStateOf(false) }

    // True while focused, or when value is nonempty and the user has typed at least once. Example:
    // a prefilled "abc" that is unfocused and never edited gives false, so the label stays down
    // and the text field still shows "abc".
    val display = isFocused.value || (value.isNotEmpty() && hasInput.value)

    // The label slides from 10dp inside the box to -10dp, which moves it up past the top edge of
    // the bordered box.
    val labelY = animateDpAsState(
        targetValue = if (display) (-10).dp else 10.dp,
        label = "labelY"
    )

    // This factor multiplies fontSize, so a floated label is 14sp * 0.75 = 10.5sp.
    val labelSize = animateFloatAsState(
        targetValue = if (display) 0.75f else 1f,
        label = "labelSize"
    )

    val fontSize = 14.sp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        /* LABEL CONTAINER
        =========================== */

        Box(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // matchParentSize makes this box take the container's size without affecting it. The
            // border switches to the primary color while the field is focused.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .border(
                        width = 1.dp,
                        color = if (isFocused.value)
                            Colors.primary500
                        else
                            Colors.carbon100,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .background(Colors.carbonWhite)
            )

            // The white background and zIndex 1 let the floated label cover the border line behind
            // its text.
            if (display && textFocused.count() > 0) {
                Text(
                    text = styledLabel(textFocused),
                    modifier = Modifier
                        .absoluteOffset(x = 16.dp, y = labelY.value)
                        .background(Colors.carbonWhite)
                        .padding(horizontal = 4.dp)
                        .zIndex(1f),
                    fontSize = fontSize * labelSize.value,
                )
            }

            /* TEXT FIELD
            =========================== */

            val style = TextStyle(
                color = if (isActive) Colors.carbon900 else Colors.surface200,
                fontSize = fontSize,
                lineHeight = 18.sp,
            )

            val brush = SolidColor(Colors.primary500)

            // Keying remember on maxLength and onValueChange rebuilds the lambda when either
            // changes, so the current callback is the one that gets called. Rejected edits are
            // dropped silently, so the field keeps the caller's previous value. Counting code
            // points treats a surrogate-pair emoji as one: with maxLength 3, "ab😀" has 3 code
            // points although its length is 4, so it is accepted.
            val onValueChangeUi = remember(maxLength, onValueChange) {
                { newText: String ->
                    val ok = maxLength == 0 || newText.codePoints().count() <= maxLength

                    if (ok) {
                        // hasInput is set before the text is forwarded, so the recomposition
                        // triggered by the caller's new value already sees it as true.
                        if (!hasInput.value && newText.isNotEmpty()) {
                            hasInput.value = true
                        }
                        onValueChange(newText)
                    }
                }
            }

            // For any type other than PASSWORD, the icon stays clickable but the click changes
            // nothing.
            val onClick = remember(typeInput) {
                {
                    if (typeInput == TypeInput.PASSWORD) {
                        isPasswordVisible.value = !isPasswordVisible.value
                    }
                }
            }

            // The displayed text is always the caller's value. Characters are masked only for
            // PASSWORD while visibility is off.
            BasicTextField(
                value = value,
                onValueChange = onValueChangeUi,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .onFocusChanged {
                        // Focus is tracked from the text field itself, and the border, label
                        // position and counter all read this state.
                        isFocused.value = it.isFocused
                    },
                enabled = isActive,
                textStyle = style,
                singleLine = true,
                cursorBrush = brush,
                visualTransformation = if (typeInput == TypeInput.PASSWORD && !isPasswordVisible.value)
                    PasswordVisualTransformation()
                else
                    VisualTransformation.None,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {

                            // The placeholder replaces the inner field only while the label is not
                            // floated and value is empty. Once the field is focused, display turns
                            // true and innerTextField with its cursor takes its place.
                            if (!display && value.isEmpty()) {
                                Text(
                                    text = styledLabel(labelBackground),
                                    color = Colors.carbon300,
                                    fontSize = fontSize,
                                )
                            } else {
                                innerTextField()
                            }
                        }

                        // The icon is drawn only when the input type supplies a resource. It has
                        // no content description.
                        if (typeInput.inputIcon != null) {
                            Icon(
                                painter = painterResource(typeInput.inputIcon!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable(
                                        onClick = onClick
                                    )
                                    .padding(start = 8.dp)
                            )
                        }
                    }
                }
            )
        }

        /* SUPPORTING TEXT
        =========================== */

        if (supportingText.isNotEmpty() || maxLength != 0) {
            // This row appears when there is supporting text or a limit, so an empty supporting
            // text still occupies half of the row next to the counter.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.defaultPadding12,
                        top = Dimens.defaultPadding4,
                        end = Dimens.defaultPaddingZero,
                        bottom = Dimens.defaultPaddingZero
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = supportingText,
                    modifier = Modifier.weight(1f),
                    color = Colors.carbon300,
                    fontSize = Dimens.defaultFontSize12,
                    textAlign = TextAlign.Start
                )

                // Shown only while focused, for example "2/10" for two code points against a limit
                // of 10. Both texts use weight 1f, so each one gets half of the row width.
                if (maxLength != 0 && isFocused.value) {
                    Text(
                        text = "${value.codePoints().count()}/$maxLength",
                        modifier = Modifier.weight(1f),
                        color = Colors.carbon300,
                        fontSize = Dimens.defaultFontSize12,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}
