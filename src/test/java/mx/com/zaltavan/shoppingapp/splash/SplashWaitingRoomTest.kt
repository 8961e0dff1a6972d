package mx.com.zaltavan.shoppingapp.splash

import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.common.UserPercentageActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The waiting room: while the Realtime DB lets only part of the users in, the rest wait on the percentage screen, which closes once all may enter. */
@RunWith(RobolectricTestRunner::class)
class SplashWaitingRoomTest {
    private val threshold = FirebaseDatabase.getInstance().reference.child("shapp").child("waitingRoom").child("android")

    @After
    fun tearDown() {
        threshold.setValue(null)
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun usersOverTheThresholdWaitUntilItRises() {
        stubs.backend.LocalBackend.start()
        Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() } // no stored session, as in SplashActivityTest
        FirebaseManager.getInstance() // its listeners attach here; the idle below hands them the threshold before the splash's worker reads it
        threshold.setValue(1) // every drawn percentage (1..99) is at or over 1: this user waits
        shadowOf(Looper.getMainLooper()).idle()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (i in 0 until 150) {
            if (next != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(UserPercentageActivity::class.java.name, next!!.component!!.className)

        val room = Robolectric.buildActivity(UserPercentageActivity::class.java, next).setup().get()
        threshold.setValue(100) // nobody's draw reaches 100: the room lets everyone in
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(room.isFinishing)
    }
}
