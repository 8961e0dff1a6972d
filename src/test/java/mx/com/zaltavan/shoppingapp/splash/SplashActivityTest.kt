package mx.com.zaltavan.shoppingapp.splash

import android.os.Looper
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With no stored session the splash goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun opensMainActivity() {
        stubs.backend.LocalBackend.start()
        // No stored session, as on a fresh install: the credentials manager is a process-wide singleton that an earlier sign-in may have filled.
        Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (i in 0 until 150) {
            if (next != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}
