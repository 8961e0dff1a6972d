package com.telrofen.welcome_sdk.commons.extensions

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's small view and lifecycle helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtensionsTest {

    @Test
    fun equalViewStatesHashAlike() {
        val view = View(ApplicationProvider.getApplicationContext())
        assertTrue(ViewHelpers.ViewState(view, 1L) in hashSetOf(ViewHelpers.ViewState(view, 1L)))
    }

    @Test
    fun destroyObserverEmitsWhenTheOwnerIsDestroyed() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val events = Observable.create<Unit> { controller.get().lifecycle.addObserver(DestroyObserver(it)) }.test()
        controller.destroy()
        events.assertValueCount(1)
    }
}
