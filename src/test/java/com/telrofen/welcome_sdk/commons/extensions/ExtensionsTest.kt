package com.telrofen.welcome_sdk.commons.extensions

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's small view helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtensionsTest {

    @Test
    fun equalViewStatesHashAlike() {
        val view = View(ApplicationProvider.getApplicationContext())
        assertTrue(ViewHelpers.ViewState(view, 1L) in hashSetOf(ViewHelpers.ViewState(view, 1L)))
    }
}
