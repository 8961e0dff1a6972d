package mx.com.zaltavan.shoppingapp.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import mx.com.zaltavan.shoppingapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Without a network the splash stays, shows its offline message and opens nothing. */
@RunWith(RobolectricTestRunner::class)
class SplashOfflineTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun noNetworkShowsTheOfflineMessage() {
        stubs.backend.LocalBackend.start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val message = splash.findViewById<View>(R.id.text_offline_message)
        for (i in 0 until 50) {
            if (message.visibility == View.VISIBLE) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, message.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
