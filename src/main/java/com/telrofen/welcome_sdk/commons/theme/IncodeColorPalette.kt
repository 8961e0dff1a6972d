package com.telrofen.welcome_sdk.commons.theme

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The base colors the schemes map from; the defaults are the SDK's own. */
@Keep
@Immutable
data class IncodeColorPalette(
    val brand50: Color = Color(0xFFE5F0FF),
    val brand400: Color = Color(0xFF3392FF),
    val brand500: Color = Color(0xFF007AFF),
    val brand600: Color = Color(0xFF0062CC),
    val brand900: Color = Color(0xFF001F40),
    val brandSecondary500: Color = Color(0xFF00B2FD),
    val black: Color = Color(0xFF000000),
    val neutral: Color = Color(0xFFFFFFFF),
    val gray50: Color = Color(0xFFF6F6F7),
    val gray100: Color = Color(0xFFE9E9EB),
    val gray200: Color = Color(0xFFD9D9D9),
    val gray300: Color = Color(0xFFBCBCBC),
    val gray500: Color = Color(0xFF979797),
    val gray700: Color = Color(0xFF636670),
    val gray800: Color = Color(0xFF464444),
    val gray900: Color = Color(0xFF20263D),
    val negative50: Color = Color(0xFFFFEEF0),
    val negative500: Color = Color(0xFFFF5C6F),
    val negative600: Color = Color(0xFFE5384D),
    val negative950: Color = Color(0xFF3D0A11),
    val warning50: Color = Color(0xFFFFF8E5),
    val warning400: Color = Color(0xFFFFC233),
    val warning500: Color = Color(0xFFFFB300),
    val warning950: Color = Color(0xFF3D2B00),
    val positive50: Color = Color(0xFFE6FBF6),
    val positive600: Color = Color(0xFF0CD5A2),
    val positive800: Color = Color(0xFF087F61),
)
