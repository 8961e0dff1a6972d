package mx.com.zaltavan.shoppingapp.splash

import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With the store switched off in the Realtime Database the splash opens the contingency screen instead of the store. */
@RunWith(RobolectricTestRunner::class)
class SplashContingencyTest {
    private val storeEnable = FirebaseDatabase.getInstance().reference.child("shapp").child("statusStore").child("storeEnable")

    @After
    fun tearDown() {
        storeEnable.setValue(null)
        shadowOf(Looper.getMainLooper()).idle()   // the app's store flag takes the removal before the next test
        stopKoin()
    }

    @Test
    fun storeSwitchedOffOpensContingency() {
        stubs.backend.LocalBackend.start()
        Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() } // no stored session, as in SplashActivityTest
        FirebaseManager.getInstance() // its listeners attach here; the idle below hands them the flag before the splash's worker reads it
        storeEnable.setValue(false)
        shadowOf(Looper.getMainLooper()).idle()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (i in 0 until 150) {
            if (next != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(ContingencyActivity::class.java.name, next!!.component!!.className)
    }
}
