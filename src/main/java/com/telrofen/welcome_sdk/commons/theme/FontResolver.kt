package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont

/** Maps a theme's fonts to the names its JSON uses, and back. */
interface FontResolver {
    fun nameOf(font: ResourceFont): String

    fun fontOf(name: String, weight: FontWeight = FontWeight.Normal): Font
}
