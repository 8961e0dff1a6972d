/*
 * Holds the shared palette as Compose colours written as 0xAARRGGBB literals. Several colours
 * share an RGB value and differ only in alpha.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val translucentWhite = Color(0x59FFFFFF)
    val onPrimary = Color(0x80FFFFFF)
    val transparentWhite = Color(0x00FFFFFF)
    val blue = Color(0xFF007AFF)
    val lightBlue = Color(0xFFE5F0FF)
    val gray = Color(0xFFD9D9D9)
    val darkGray = Color(0xFF464444)
    val mediumGray = Color(0xFFC9C9C9)
    val silverGray = Color(0xFFBCBCBC)
    val pale = Color(0x0D21273B)
    val lightGray = Color(0xFFE9E9EB)
    val translucentBlack = Color(0x99000000)
    /**
     * Alpha 0x80 makes this colour half-transparent, lighter than translucentBlack's 0x99.
     */
    val black = Color(0x80000000)
    val amber = Color(0xFFFFBF00)
    val yellow = Color(0xFFFFF4D6)
}

/** Spot colour of card shadows. */
val ShadowColor = Color(0x40000000)
