/*
 * Renders one phone-number question of a dynamic form: the question text, a bordered field with an
 * optional flag emoji, and an animated note shown while the state reports an invalid answer. Each
 * edit goes out through onAnswerChanged with the question id and the raw text. The caller must
 * feed the new answer back through state, because the field rebuilds its value from state.answer
 * on every recomposition. A blur is reported once per focused-to-unfocused change through
 * onFocusLost. The holder object hands out a single composable lambda that draws the phone format
 * error from PhoneFormatErrorLambda.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.annotation.RestrictTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme
import com.telrofen.welcome_sdk.commons.utils.CountryCodeResolver
import com.telrofen.welcome_sdk.ui.dynamic_forms.PhoneNumberVisualTransformation
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView
import org.koin.compose.koinInject

/**
 * Keeps the composable lambda in one field, so every read of phoneFormatError returns that same
 * lambda object.
 */
internal object FormsPhoneInputScreenLambdas {
  private var stateIndexC = 0
  private var stateIndexD = 1

  private val phoneFormatErrorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    with(PhoneFormatErrorLambda) { PhoneFormatError() }
  }

  init {
    // Runs once on first access: stateIndexC is 0, so stateIndexD becomes 45, and nothing else in
    // the object writes stateIndexD afterwards.
    stateIndexD = (stateIndexC + 45) % 128
  }

  val phoneFormatError: @Composable AnimatedVisibilityScope.() -> Unit
    get() {
      // Since stateIndexD stays 45, step is 106 on each read: even, so the throw is skipped and
      // stateIndexC becomes 106.
      val step = stateIndexD + 61
      stateIndexC = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
      return phoneFormatErrorLambda
    }
}

@Composable
fun FormsPhoneInputScreen(
    state: FormsPhoneInputUiState,
    onAnswerChanged: (questionId: String, answer: String) -> Unit,
    onFocusLost: (questionId: String) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = state.questionText,
            style = WelcomeTheme.typography.displayLarge.copy(color = WelcomeTheme.colors.gray),
        )

        Spacer(modifier = Modifier.height(8.dp))

        PhoneTextField(
            state = state,
            onValueChange = { onAnswerChanged(state.id, it.text) },
            onFocusLost = onFocusLost,
        )

        // Re-evaluated on each recomposition, so the note animates in as soon as the caller's
        // state turns invalid and out once it becomes valid again.
        AnimatedVisibility(visible = !state.isValid()) {
            ImportantNoteText()
        }
    }
}

@Composable
private fun PhoneTextField(state: FormsPhoneInputUiState, onValueChange: (TextFieldValue) -> Unit, onFocusLost: (String) -> Unit) {
    // Remembered across recompositions so that a real blur can be told apart from a field that
    // simply starts out unfocused.
    var wasFocused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)

    Row(
        modifier = Modifier
            .border(2.dp, WelcomeTheme.colors.lightGray, shape)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With no emoji, neither the flag nor its spacer is drawn, and the field starts at the
        // row's left edge.
        state.flagEmoji?.let { emoji ->
            EmojiView(emoji, WelcomeTheme.typography.headlineMedium)
            Spacer(Modifier.width(8.dp))
        }

        val interactionSource = remember { MutableInteractionSource() }

        // The value is rebuilt from state.answer with the caret at its end, e.g. answer "5551"
        // gives TextRange(4). Edits appear only after the caller updates state, and the caret
        // snaps to the end. The visual transformation formats only what is shown for the resolved
        // region, while the stored answer stays as typed.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(WelcomeTheme.colors.white, shape)
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused && wasFocused) {
                        // This fires only on a true-to-false change. An early callback with both
                        // isFocused and wasFocused false reports nothing.
                        onFocusLost(state.id)
                    }
                    // Updated after the check so that the next callback compares against this one.
                    wasFocused = focusState.isFocused
                },
            value = TextFieldValue(text = state.answer, selection = TextRange(state.answer.length)),
            onValueChange = onValueChange,
            textStyle = WelcomeTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            interactionSource = interactionSource,
            visualTransformation = PhoneNumberVisualTransformation(
                regionCode = CountryCodeResolver.getCountryCode(LocalContext.current),
                phoneNumberUtil = koinInject(), // instance from Koin DI
            )
        )
    }
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Preview(showSystemUi = true)
@Composable
private fun Preview_FormsPhoneInputScreen() {
    // Uses sample data and no-op callbacks, so typing in the preview leaves the shown answer
    // unchanged.
    FormsPhoneInputScreen(
        state = FormsPhoneInputUiState.previewData(),
        onAnswerChanged = { _, _ -> },
        onFocusLost = {}
    )
}
