package mx.com.zaltavan.shoppingapp.home

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Recently viewed without the Realtime DB flag: a signed-in user's five last product pages come back on the home, newest first. */
@RunWith(RobolectricTestRunner::class)
class RecentlyViewedSignedInTest {
    private val browse = FirebaseDatabase.getInstance().reference.child("shapp").child("browse")

    @After
    fun tearDown() {
        browse.child("isNewHome").setValue(null)
        stopKoin()
    }

    @Test
    fun fivePagesSeenBySignedInUserShowOnTheHome() {
        browse.child("isNewHome").setValue(true) // isEnableRecentlyViewed stays off
        val mainController = startMain()
        val main = mainController.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0 // back to "Inicio", as after signing in
        for ((id, name) in listOf("1001" to "Camisa Oxford", "1002" to "Camisa de lino", "1003" to "Pantalón chino",
                "2001" to "Sartén antiadherente", "2002" to "Juego de cuchillos")) {
            LogicViewsManager().requestGoTo(id, "pdp", "false", "home", "", "home", "", "")
            main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.view?.texts()?.takeIf { name in it } }
        }

        ScreenManager.getInstance().forceGoToTabHome()
        val recent = main.waitFor {
            (main.mTabStacker.currentTopFragment as? HomeFragment)?.view?.carousels()
                ?.firstOrNull { "Vistos recientemente" in it.texts() }
        }.texts()
        assertTrue(recent.toString(), recent.indexOf("Juego de cuchillos") in 0 until recent.indexOf("Sartén antiadherente"))
        assertFalse(recent.toString(), "Batidora de mano" in recent)

        // The backend session and the home's static instance outlive the test: sign out and close the screen.
        var out: AtgAdapterDto? = null
        WebServicesManager.getInstance().requestLogoutService(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { out = data }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { out = data }
        })
        main.waitFor { out }
        mainController.pause().stop().destroy() // the home's static instance goes with it
    }
}

/** The product carousels inside this view. */
internal fun View.carousels(): List<CarouselProducts> = when (this) {
    is CarouselProducts -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).carousels() }
    else -> emptyList()
}
