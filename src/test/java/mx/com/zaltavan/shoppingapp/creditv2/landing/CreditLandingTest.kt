package mx.com.zaltavan.shoppingapp.creditv2.landing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend

/** The credit tab of the main screen, signed in: the landing lists the credit cards the backend holds. */
@RunWith(RobolectricTestRunner::class)
class CreditLandingTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun creditTabListsTheCards() {
        LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppContext.getInstance().setLoggedIn(true)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 2  // "Crédito"
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is LandingFragment }
        val cards = main.findViewById<RecyclerView>(R.id.rv_list_credit_cards)
        awaitMain {
            cards.measure(1080, 1920); cards.layout(0, 0, 1080, 1920)
            (cards.adapter?.itemCount ?: 0) > 0
        }
        // The account's card: its holder and ending.
        assertTrue(texts(cards).toString(), texts(cards).containsAll(listOf("Ana López", "Terminación *1234")))
    }
}
