package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.telrofen.welcome_sdk.DisplayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The SDK theme's defaults and the weight names its JSON uses. */
class ThemeDefaultsTest {

    @Test
    fun defaultThemeIsLightWithTheBrandBlue() {
        val config = IncodeThemeConfig()
        assertEquals(DisplayMode.LIGHT, config.displayMode)
        assertEquals(Color(0xFF007AFF), config.colorPalette.brand500)
        assertEquals(FontWeight.Bold, config.typography.fontWeight.bold)
    }

    @Test
    fun weightNamesRoundTrip() {
        listOf(FontWeight.Normal, FontWeight.Medium, FontWeight.SemiBold, FontWeight.Bold, FontWeight.ExtraBold)
            .forEach { assertEquals(it, ThemeTypographyWeights.weightOf(ThemeTypographyWeights.keyOf(it))) }
        assertThrows(IllegalArgumentException::class.java) { ThemeTypographyWeights.weightOf("thin") }
    }
}
