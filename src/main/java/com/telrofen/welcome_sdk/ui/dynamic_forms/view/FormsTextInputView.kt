/*
 * Renders one text question of a dynamic form as a column: the question text, an input field set
 * up from the state's input type, and an animated error line shown while the state is invalid. The
 * field is controlled: it shows state.answer, and each edit goes up through onInputTextChanged
 * with the field id, so the text changes only when the caller updates the state. A remembered
 * focus flag lets the view call onFocusLost with the id only when focus leaves a field that had
 * it.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.annotation.RestrictTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.thenIf
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.TextInputType
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.IncodeTextField

/**
 * Callbacks receive state.id so one handler can serve many fields: onInputTextChanged gets the id
 * and the new text, and onFocusLost gets only the id.
 */
@Composable
internal fun FormsTextInputView(
    state: FormsTextInputUiState,
    onInputTextChanged: (String, String) -> Unit,
    onFocusLost: (String) -> Unit
) {
    // Starts false, so an unfocused report before the field was ever focused does not count as a
    // loss.
    var wasFocused by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Text((state.questionText), style = IncodeTheme.Typography.body().copy(color = IncodeTheme.Colors.textPrimary()))
        Spacer(modifier = Modifier.height(8.dp))

        // CPF and NUMBER both get the numeric keyboard. Any type not listed, such as TEXT or NAME,
        // falls back to the plain text keyboard.
        val keyboardType = when (state.textInputType) {
            TextInputType.NUMBER -> KeyboardType.Number
            TextInputType.CPF -> KeyboardType.Number
            TextInputType.EMAIL -> KeyboardType.Email
            else -> KeyboardType.Text
        }

        // TEXT capitalizes the start of each sentence and NAME each word. Every other type,
        // including EMAIL and CPF, gets no automatic capitalization.
        val keyboardCapitalization = when (state.textInputType) {
            TextInputType.TEXT -> KeyboardCapitalization.Sentences
            TextInputType.NAME -> KeyboardCapitalization.Words
            else -> KeyboardCapitalization.None
        }

        // When the type is not single-line, thenIf below gives the field a fixed height of 88 dp.
        val isSingleLine = state.textInputType.isSingleLine()
        // Reports the field id once focus moves away from a previously focused field
        val modifier =  Modifier.onFocusChanged { focusState ->
            if (!focusState.isFocused && (wasFocused)) {
                onFocusLost(state.id)
            }
            // Updated after the check, so the check compares the new focus state with the previous
            // one. Setting it first would make the condition never true.
            wasFocused = focusState.isFocused
        }.thenIf(!isSingleLine) { this.height(88.dp) }

        // The hint is passed as the label slot. An answer typed here shows only after the caller
        // feeds it back through state.answer.
        IncodeTextField(
            value = state.answer,
            onValueChange = { newText -> onInputTextChanged(state.id, newText) },
            modifier = modifier,
            singleLine = isSingleLine,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                capitalization = keyboardCapitalization
            ),
            label = {
                val label = if (state.textInputType == TextInputType.CPF) {
                    // Only CPF gets its own hint. All other types share the generic text hint.
                    stringResource(R.string.onboard_sdk_dynamic_forms_input_cpf_hint)
                }
                else {
                    stringResource(R.string.onboard_sdk_dynamic_forms_input_text_hint)
                }
                Text(text = label, style = IncodeTheme.Typography.label().copy(color = IncodeTheme.Colors.textHint()))
            },
        )

        // Visibility follows state.isValid alone, so the error line animates in and out as
        // validity flips.
        AnimatedVisibility(
            visible = !state.isValid
        ) {
            // Only CPF and EMAIL have a message. An invalid field of any other type still shows
            // the error block, but with empty text.
            val message = when (state.textInputType) {
                TextInputType.CPF -> stringResource(R.string.onboard_sdk_dynamic_forms_tax_id_format_not_valid_message_us)
                TextInputType.EMAIL -> stringResource(R.string.onboard_sdk_dynamic_forms_email_format_not_valid_message)
                else -> ""
            }

            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 6.dp).padding(top = 6.dp),
                style = IncodeTheme.Typography.body().copy(color = IncodeTheme.Colors.error())
            )
        }
    }
}

/**
 * Previews are limited to the tests scope. Their callbacks do nothing, so typing in a preview
 * never changes the text shown.
 */
@RestrictTo(RestrictTo.Scope.TESTS)
@Preview(showSystemUi = true)
@Composable
private fun Preview_FormTextInputScreen_InputText() {
    FormsTextInputView(FormsTextInputUiState.previewTextData(), { _,_ -> }) { }
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Preview(showSystemUi = true)
@Composable
private fun Preview_FormTextInputScreen_InputEmail() {
    FormsTextInputView(FormsTextInputUiState.previewEmailData(), { _,_ -> }) { }
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Preview(showSystemUi = true)
@Composable
private fun Preview_FormTextInputScreen_InputCpf() {
    FormsTextInputView(FormsTextInputUiState.previewCpfData(), { _,_ -> }) { }
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Preview(showSystemUi = true)
@Composable
private fun Preview_FormTextInputScreen_InputNumber() {
    // Renders the number field with sample data, using the numeric keyboard and no automatic
    // capitalization.
    FormsTextInputView(FormsTextInputUiState.previewIdNumberData(), { _,_ -> }) { }
}
