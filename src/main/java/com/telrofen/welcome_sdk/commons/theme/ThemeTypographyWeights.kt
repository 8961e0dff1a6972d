package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.font.FontWeight

/** The names a theme's JSON gives the font weights. */
object ThemeTypographyWeights {
    private val names = linkedMapOf(
        FontWeight.Normal to "regular",
        FontWeight.Medium to "medium",
        FontWeight.SemiBold to "semiBold",
        FontWeight.Bold to "bold",
        FontWeight.ExtraBold to "extraBold",
    )

    fun keyOf(weight: FontWeight?): String =
        names[weight] ?: throw IllegalArgumentException("Unsupported font weight: $weight")

    fun weightOf(key: String): FontWeight =
        names.entries.firstOrNull { it.value == key }?.key
            ?: throw IllegalArgumentException("Unsupported font weight: $key")
}
