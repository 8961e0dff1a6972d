package com.telrofen.welcome_sdk.commons.theme

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.telrofen.welcome_sdk.DisplayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK theme's defaults, the weight names its JSON uses, and the theme before the SDK is built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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

    @Test
    fun themeShowsItsContentBeforeTheSdkIsBuilt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shown = false
        activity.setContent { IncodeTheme.SetContent { shown = true } }
        assertTrue(shown)
    }
}
