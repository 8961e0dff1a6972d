package mx.com.zaltavan.shoppingapp.menulevel

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.menulevel.view.MenuLevelFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The category menu ("Explorar" tab): a department, then one of its categories, opens that category's product list. */
@RunWith(RobolectricTestRunner::class)
class CategoryMenuTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCategoryFromTheMenuListsItsProducts() {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        AppContext.getInstance().setLoggedIn(false)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.waitFor { main.mTabStacker.currentTopFragment as? HomeFragment }

        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 1 // "Explorar"
        val departments = main.waitFor { (main.mTabStacker.currentTopFragment as? MenuLevelFragment)?.takeIf { "Ropa" in it.requireView().texts() } }
        departments.requireView().tap("Ropa")
        val categories = main.waitFor { (main.mTabStacker.currentTopFragment as? MenuLevelFragment)?.takeIf { "Camisas" in it.requireView().texts() } }
        categories.requireView().tap("Camisas")

        val plp = main.waitFor { main.mTabStacker.currentTopFragment as? PlpFragment }
        val shown = main.waitFor { plp.view?.texts()?.takeIf { "Camisa Oxford" in it } }
        assertTrue(shown.toString(), "Camisa de lino" in shown)
        assertFalse(shown.toString(), "Pantalón chino" in shown)
    }
}
