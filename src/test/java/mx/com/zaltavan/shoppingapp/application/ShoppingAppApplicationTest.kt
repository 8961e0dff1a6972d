package mx.com.zaltavan.shoppingapp.application

import androidx.test.core.app.ApplicationProvider
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.splashv2.repository.SplashRepositoryImpl
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The manifest's Application sets the process context and starts Koin with the app's modules. */
@RunWith(RobolectricTestRunner::class)
class ShoppingAppApplicationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startsKoinAndSetsContext() {
        val app = ApplicationProvider.getApplicationContext<ShoppingAppApplication>()
        assertSame(app, ShoppingAppApplication.getInstance())
        assertNotNull(AppContext.getInstance().context)
        assertNotNull(GlobalContext.get().get<SplashRepositoryImpl>())
    }
}
