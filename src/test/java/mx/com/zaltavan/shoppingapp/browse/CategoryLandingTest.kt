package mx.com.zaltavan.shoppingapp.browse

import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A category opened through LogicViewsManager's "plp" route (as the departments menu does) lists that category's products. */
@RunWith(RobolectricTestRunner::class)
class CategoryLandingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun categoryRouteListsItsProducts() {
        val main = startMain().get()
        LogicViewsManager().requestGoTo("cat1010", "plp", null, "Menu_Departamentos", null, "", null, null, false, "Camisas")
        val plp = main.waitFor { main.mTabStacker.currentTopFragment as? PlpFragment }
        val shown = main.waitFor { plp.view?.texts()?.takeIf { "Camisa Oxford" in it && "Camisa de lino" in it } }
        assertTrue(shown.toString(), shown.none { it.startsWith("Pantalón") || it.startsWith("Sartén") })
    }
}
