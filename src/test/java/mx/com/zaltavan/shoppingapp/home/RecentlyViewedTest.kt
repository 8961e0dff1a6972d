package mx.com.zaltavan.shoppingapp.home

import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Recently viewed: a product opened from the home shows in the home's "Vistos recientemente" carousel once the home is back. */
@RunWith(RobolectricTestRunner::class)
class RecentlyViewedTest {
    private val browse = FirebaseDatabase.getInstance().reference.child("shapp").child("browse")

    @After
    fun tearDown() {
        browse.child("isNewHome").setValue(null)
        browse.child("isEnableRecentlyViewed").setValue(null)
        stopKoin()
    }

    @Test
    fun aProductSeenOnItsPageShowsInTheRecentlyViewedCarousel() {
        // The Realtime DB switches on the new home and its recently viewed carousel.
        browse.child("isNewHome").setValue(true)
        browse.child("isEnableRecentlyViewed").setValue(true)
        val controller = startMain()
        val main = controller.get()
        val home = main.waitFor { main.mTabStacker.currentTopFragment as? HomeFragment }
        main.waitFor { home.view?.texts()?.takeIf { "Pantalón chino" in it } }

        home.requireView().tap("Pantalón chino") // an item of the "Ofertas" carousel
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        main.waitFor { pdp.view?.texts()?.takeIf { "Pantalón chino" in it } }

        ScreenManager.getInstance().forceGoToTabHome()
        val recent = main.waitFor {
            (main.mTabStacker.currentTopFragment as? HomeFragment)?.view?.carousels()
                ?.firstOrNull { "Vistos recientemente" in it.texts() && "Pantalón chino" in it.texts() }
        }
        assertTrue(recent.texts().toString(), "Pantalón chino" in recent.texts())
        controller.pause().stop().destroy() // the home's static instance goes with it: the next test's MainActivity would be handed it
    }
}
