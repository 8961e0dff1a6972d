package com.telrofen.welcome_sdk

import android.app.Application
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.IncodeManager
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The card application's identity step, from its own call site: the SDK is built, then the device check refuses the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelIdentityFlowTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** Credit's Koin started, then the SDK built from the card application's data: whether it created a session, once it answers. */
    private fun initIncode(): Boolean? {
        startCreditKoin()
        val manager = IncodeManager.sharedInstance
        manager.setDataInizializer(SelInitIncodeModuleModel("https://saas-api.incodesmile.com", "key", "5512345678", "flow"))
        var sessionCreated: Boolean? = null
        manager.initSdk(RuntimeEnvironment.getApplication(), true) { sessionCreated = it }
        idleUntil { sessionCreated != null }
        return sessionCreated
    }

    @Test
    fun newOnboardingStopsAtTheDeviceCheck() {
        val sessionCreated = initIncode()

        assertTrue(IncodeManager.sharedInstance.statusSDKIncode)
        assertEquals(false, sessionCreated)
    }

    @Test
    fun completionWithoutASessionFinishesNothing() {
        initIncode()

        // The card application's completion step (SelV2Activity.completeIncodeOnboarding) and its clean-up (deleteSEL).
        IncodeWelcome.instance.finishOnboarding(RuntimeEnvironment.getApplication(), null)
        var finishError: Throwable? = null
        IncodeWelcome.instance.finishOnboarding(RuntimeEnvironment.getApplication(), object : com.telrofen.welcome_sdk.listeners.FinishOnboardingListener {
            override fun onOnboardingFinished() {}
            override fun onError(error: Throwable) { finishError = error }
            override fun onUserCancelled() {}
        })
        assertEquals("No onboarding session", finishError?.message)
    }
}
