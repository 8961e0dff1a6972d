package mx.com.zaltavan.shoppingapp.browse

import com.google.android.material.bottomnavigation.BottomNavigationView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.blp.view.BlpFragment
import mx.com.zaltavan.shoppingapp.menulevel.view.MenuLevelFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A brand's landing page from the menu ("Explorar", a department, one of its brands): its line and a carousel of the brand's products. */
@RunWith(RobolectricTestRunner::class)
class BrandLandingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aBrandFromTheMenuShowsItsProducts() {
        val main = startMain().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 1 // "Explorar"
        main.waitFor { (main.mTabStacker.currentTopFragment as? MenuLevelFragment)?.takeIf { "Hogar" in it.requireView().texts() } }
            .requireView().tap("Hogar")
        // a brand of two words: its name goes in the landing's URL path
        main.waitFor { (main.mTabStacker.currentTopFragment as? MenuLevelFragment)?.takeIf { "Cocina Plus" in it.requireView().texts() } }
            .requireView().tap("Cocina Plus")
        val blp = main.waitFor { main.mTabStacker.currentTopFragment as? BlpFragment }
        val shown = main.waitFor { blp.view?.texts()?.takeIf { "Sartén antiadherente" in it && "Juego de cuchillos" in it } }
        assertTrue(shown.toString(), "Todo Cocina Plus en un solo lugar" in shown)
        assertTrue(shown.toString(), "Batidora de mano" !in shown)
    }
}
