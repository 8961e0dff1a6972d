package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme

/** The note under a phone field whose number is not valid, in the palette's error red. */
@Composable
internal fun ImportantNoteText() {
    Text(
        text = stringResource(R.string.onboard_sdk_dynamic_forms_phone_format_not_valid_message),
        modifier = Modifier.padding(horizontal = 6.dp).padding(top = 6.dp),
        style = WelcomeTheme.typography.messageStyle().copy(color = WelcomeTheme.ThemeColors.red)
    )
}
