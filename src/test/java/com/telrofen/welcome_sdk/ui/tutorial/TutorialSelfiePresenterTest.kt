package com.telrofen.welcome_sdk.ui.tutorial

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The selfie tutorial shows the age-assurance screen only when the flow asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialSelfiePresenterTest {

    private val shown = mutableListOf<String>()

    private val view = object : TutorialSelfieContract.View {
        override val context: Context = ApplicationProvider.getApplicationContext()
        override val screenWidth = 1080
        override val screenHeight = 1920
        override val screenDensity = 2f
        override fun closeScreen() {}
        override fun showNoNetworkMessage() {}
        override fun showNoNetworkMessage(callback: (() -> Unit)?) {}
        override fun showTutorialUI() { shown += "tutorial" }
        override fun showAgeAssuranceUI() { shown += "ageAssurance" }
    }

    @Test
    fun setupShowsTutorialOrAgeAssurance() {
        val presenter = TutorialSelfiePresenter_Factory.newInstance(view)
        presenter.setupUI(false)
        presenter.setupUI(true)
        assertEquals(listOf("tutorial", "ageAssurance"), shown)
    }
}
