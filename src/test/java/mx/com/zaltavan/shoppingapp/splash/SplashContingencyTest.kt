package mx.com.zaltavan.shoppingapp.splash

import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
        FirebaseManager.getInstance() // its listeners attach here; the idle below hands them the flag before the splash's worker reads it
        storeEnable.setValue(false)
        shadowOf(Looper.getMainLooper()).idle()
        val next = startSplashAndWait()
        assertEquals(ContingencyActivity::class.java.name, next!!.component!!.className)
    }
}
