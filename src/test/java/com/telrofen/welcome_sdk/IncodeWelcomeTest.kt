package com.telrofen.welcome_sdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The verification flow as the card application starts it: the device check runs first and fails closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncodeWelcomeTest {

    @Test
    fun sessionSetupStopsAtTheEnvironmentCheck() {
        val app: Application = ApplicationProvider.getApplicationContext()
        IncodeWelcome.Builder(app, "https://saas-api.incodesmile.com", "key").setLoggingEnabled(false)
            .disableEmulatorDetection(false).disableRootDetection(false).build()
        assertTrue(IncodeWelcome.isInitialized())

        var failure: Throwable? = null
        var created = false
        IncodeWelcome.instance.setupOnboardingSession(
            SessionConfig.Builder().setConfigurationId("flow").build(),
            object : OnboardingSessionListener {
                override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                    created = true
                }
                override fun onError(error: Throwable) {
                    failure = error
                }
                override fun onUserCancelled() {}
            },
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(failure)
        assertFalse(created)
    }
}
