package com.telrofen.welcome_sdk.views.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** A line of text in the given description style. */
object StyledText {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        text: String,
        textAlign: TextAlign? = null,
        descriptionStyle: TextStyle,
    ) {
        Text(text = text, modifier = modifier, textAlign = textAlign, style = descriptionStyle)
    }
}
