/*
 * Renders a country question as a bordered field and, when the caller sets showCountryPicker on
 * the shared FormsCountrySelectorUiState, a dialog listing that state's countries. The screen
 * holds no state of its own. Every interaction is reported upward through callbacks keyed by
 * state.id: tapping the field text calls onSearch, and tapping a country row calls
 * onCountrySelected with that country. Dismissing the dialog calls onDismiss. The caller must
 * update the state, for example clear showCountryPicker or set answer, before anything on screen
 * changes.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.annotation.RestrictTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState.CountryUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView

@Composable
fun FormsCountrySelectorScreen(
    state: FormsCountrySelectorUiState,
    onSearch: (String) -> Unit,
    onSearchChanged: (String) -> Unit,
    onCountryPicked: (String, String) -> Unit,
    onCountrySelected: (String, CountryUiState) -> Unit,
    onDismiss: (String) -> Unit,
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
            style = WelcomeTheme.typography.bodyRegularStyle.copy(color = WelcomeTheme.colorScheme.textColor)
        )
        Spacer(Modifier.height(8.dp))

        // The field's onSearchChanged slot is given onDismiss, so tapping the field's trailing
        // search button calls onDismiss(state.id), not the screen's onSearchChanged.
        CountryTextField(
            state = state,
            onSearch = onSearch,
            onSearchChanged = onDismiss,
        )
    }

    // The dialog is composed in addition to the Column, not in place of it, so the question and
    // field stay behind the dialog while it is open.
    if (state.showCountryPicker) {
        CountryPickerDialog(
            state = state,
            onSearchChanged = onSearchChanged,
            onCountryPicked = onCountryPicked,
            onCountrySelected = onCountrySelected,
            onDismiss = onDismiss
        )
    }
}

/**
 * Shows a leading icon, a tappable text and an optional trailing search button in one bordered
 * row. What it shows depends only on whether state.answer is null.
 */
@Composable
private fun CountryTextField(
    state: FormsCountrySelectorUiState,
    onSearch: (String) -> Unit,
    onSearchChanged: (String) -> Unit,
) {
    @Suppress("MagicNumber")
    val roundedShape = RoundedCornerShape(8.dp)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 2.dp,
                color = WelcomeTheme.colorScheme.gray,
                shape = roundedShape
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp))

            // The let block yields Unit, which is non-null, so the elvis branch runs only when
            // answer is null. An answered state shows its flag emoji, and an unanswered one shows
            // a search icon.
            state.answer?.let {
                EmojiView(
                    it.flagEmoji,
                    WelcomeTheme.typography.fieldTextStyle
                )
            } ?: Icon(
                Icons.Default.Search,
                contentDescription = "",
                tint = WelcomeTheme.colorScheme.darkBlue
            )

            Spacer(Modifier.width(8.dp))

            // With an answer, the row shows state.searchedText in selectedTextColor. Without one,
            // it shows the hint string in darkBlue. Both cases use SemiBold.
            ClickableText(
                text = AnnotatedString(
                    if (state.answer != null) {
                        state.searchedText
                    } else {
                        stringResource(R.string.onboard_sdk_dynamic_forms_country_selector_hint)
                    }
                ),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .background(WelcomeTheme.colorScheme.offWhite)
                    .weight(1f),
                style = WelcomeTheme.typography.fieldTextStyle.copy(
                    color = if (state.answer != null) {
                        WelcomeTheme.colorScheme.selectedTextColor
                    } else {
                        WelcomeTheme.colorScheme.darkBlue
                    },
                    fontWeight = FontWeight.SemiBold
                ),
                onClick = { onSearch(state.id) }
            )

            Spacer(Modifier.width(8.dp))

            // The trailing button exists only once an answer is set. Its appearance and removal
            // are animated rather than instant.
            AnimatedVisibility(
                visible = state.answer != null,
            ) {
                IconButton(
                    onClick = { onSearchChanged(state.id) }
                ) {
                    Icon(
                        Icons.Default.Search,
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

/**
 * Shows one country as flag plus name. The clickable modifier is on the whole padded row, so a tap
 * anywhere in the row passes this exact CountryUiState back.
 */
@Composable
internal fun OptionItem(
    state: CountryUiState,
    onCountryPicked: (CountryUiState) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable { onCountryPicked(state) }
    ) {
        EmojiView(
            state.flagEmoji,
            WelcomeTheme.typography.bodyRegularStyle
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = state.name,
            style = WelcomeTheme.typography.bodyRegularStyle
        )
    }
}

/**
 * Lists every country from state and forwards a tapped one as onCountrySelected(state.id,
 * country). The onSearchChanged and onCountryPicked parameters are accepted but not referenced in
 * this body.
 */
@Composable
private fun CountryPickerDialog(
    state: FormsCountrySelectorUiState,
    onSearchChanged: (String) -> Unit,
    onCountryPicked: (String, String) -> Unit,
    onCountrySelected: (String, CountryUiState) -> Unit,
    onDismiss: (String) -> Unit,
) {
    @Suppress("MagicNumber")
    val roundedShape = RoundedCornerShape(16.dp)
    // The Compose Dialog requests dismissal on a back press or a tap outside the dialog. Either
    // one reports onDismiss(state.id), and hiding the dialog is left to the caller.
    Dialog(onDismissRequest = { onDismiss(state.id) }) {
        // The border and the Surface share one 16.dp shape, so the outline follows the clipped
        // corners. The 60.dp vertical padding keeps the dialog clear of the screen's top and
        // bottom edges.
        Surface(
            modifier = Modifier
                .padding(vertical = 60.dp)
                .border(
                    width = 2.dp,
                    color = WelcomeTheme.colorScheme.gray,
                    shape = roundedShape
                ),
            shape = roundedShape,
            color = WelcomeTheme.colorScheme.offWhite
        ) {
            Column {
                Text(
                    text = state.questionText,
                    style = WelcomeTheme.typography.bodyRegularStyle
                )
                Spacer(Modifier.height(8.dp))

                // Countries are composed eagerly, one OptionItem each, in the order of
                // state.countries. An empty list leaves only the question text.
                state.countries.forEach {
                    OptionItem(it) { countryState ->
                        onCountrySelected(
                            state.id,
                            countryState
                        )
                    }
                }
            }
        }
    }
}

//region Previews
@RestrictTo(RestrictTo.Scope.TESTS)
@Composable
@Preview(showSystemUi = true)
private fun Preview_FormsCountrySelectorScreen_Selected() {
    // Uses previewData(true), and every callback is a no-op, so taps do nothing in the preview.
    val state = FormsCountrySelectorUiState.previewData(true)
    FormsCountrySelectorScreen(state, {}, {}, { _, _ -> }, { _, _ -> }, {})
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Composable
@Preview(showSystemUi = true)
internal fun Preview_FormsCountrySelectorOldScreen_Default() {
    // Calls previewData with its default argument to show the screen in its default state.
    val state = FormsCountrySelectorUiState.previewData()
    FormsCountrySelectorScreen(state, {}, {}, { _, _ -> }, { _, _ -> }, {})
}

@RestrictTo(RestrictTo.Scope.TESTS)
@Composable
@Preview(showSystemUi = true)
private fun Preview_CountryPickerDialog_Default() {
    val state = FormsCountrySelectorUiState.previewData()
    // Calls the dialog directly, so it renders whether or not the preview state's
    // showCountryPicker is set.
    CountryPickerDialog(state, {}, { _, _ -> }, { _, _ -> }, {})
}
//endregion
