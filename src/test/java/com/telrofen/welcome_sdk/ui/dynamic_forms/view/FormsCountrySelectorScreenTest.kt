package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.compose.setContent
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Dismissing the country picker tells the form which question's picker closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormsCountrySelectorScreenTest {

    @Test
    fun backOnThePickerDismissesIt() {
        val state = FormsCountrySelectorUiState("country", "Country of birth", emptyList(), showCountryPicker = true)
        val searched = mutableListOf<String>()
        val dismissed = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            FormsCountrySelectorScreen(state, {}, { searched += it }, { _, _ -> }, { _, _ -> }, { dismissed += it })
        }
        shadowOf(Looper.getMainLooper()).idle()

        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()

        assertEquals(listOf("country"), dismissed)
        assertEquals(emptyList<String>(), searched)
    }
}
