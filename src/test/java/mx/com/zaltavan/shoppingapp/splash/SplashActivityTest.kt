package mx.com.zaltavan.shoppingapp.splash

import mx.com.zaltavan.shoppingapp.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** With no stored session the splash goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun opensMainActivity() {
        val next = startSplashAndWait()
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}
