package mx.com.zaltavan.shoppingapp.splash

import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.common.UserPercentageActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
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
        FirebaseManager.getInstance() // its listeners attach here; the idle below hands them the threshold before the splash's worker reads it
        threshold.setValue(1) // every drawn percentage (1..99) is at or over 1: this user waits
        shadowOf(Looper.getMainLooper()).idle()
        val next = startSplashAndWait()
        assertEquals(UserPercentageActivity::class.java.name, next!!.component!!.className)

        val room = Robolectric.buildActivity(UserPercentageActivity::class.java, next).setup().get()
        threshold.setValue(100) // nobody's draw reaches 100: the room lets everyone in
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(room.isFinishing)
    }
}
