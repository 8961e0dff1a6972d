package mx.com.zaltavan.shoppingapp.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.menulevel.view.MenuLevelFragment
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottom tabs: "Explorar" lists the backend's top categories, "Inicio" brings the home screen back; a carousel's "Ver más" opens its department. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun exploreTabListsCategoriesAndHomeTabComesBack() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fun current() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        awaitMain { current() is HomeFragment }

        tabs.selectedItemId = 1 // "Explorar"
        awaitMain { current() is MenuLevelFragment }
        val list = main.findViewById<RecyclerView>(R.id.lst_menu_items)
        awaitMain {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.texts().containsAll(listOf("Ropa", "Hogar"))
        }
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Ropa", "Hogar")))

        tabs.selectedItemId = 0 // "Inicio"
        awaitMain { current() is HomeFragment }
        assertTrue(current().toString(), current() is HomeFragment)
        controller.pause().stop().destroy()   // its window goes: the home's replies still on their way don't lay it out in the next test
    }

    @Test
    fun seeMoreOfACarouselOpensItsDepartment() {
        val controller = startMain()
        val main = controller.get()
        // The offers carousel's "Ver más" (clothes), then, back home, the "Hogar" section's (home goods).
        for ((seeMore, shown, other) in listOf(Triple(R.id.text_see_more, "Camisa Oxford", "Sartén antiadherente"), Triple(R.id.txtSeeMore, "Sartén antiadherente", "Camisa Oxford"))) {
            val more = main.waitFor { main.findViewById<View?>(seeMore)?.takeIf { it.isShown } }
            more.requestRectangleOnScreen(Rect(0, 0, more.width, more.height), true)   // scrolled to, as a finger would
            main.waitFor { true }
            tap(main, main.waitFor { main.findViewById<View?>(seeMore)?.takeIf { it.isShown } })   // found again: the home's rows may have been rebound meanwhile
            val list = main.waitFor { main.mTabStacker.currentTopFragment?.takeIf { it !is HomeFragment }?.view?.texts()?.takeIf { shown in it } }
            assertTrue(list.toString(), other !in list)
            main.onBackPressed()
            main.waitFor { main.mTabStacker.currentTopFragment as? HomeFragment }
        }
        controller.pause().stop().destroy()
    }
}
