package mx.com.zaltavan.shoppingapp.creditv2.landing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetCardOptionsFragment
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.LandingFaqsFragment
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The credit tab of the main screen: signed in, the landing lists the customer's credit cards (back from one's detail returns to it); as a guest, its promotions. */
@RunWith(RobolectricTestRunner::class)
class CreditLandingTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun creditTabListsTheCards() {
        val main = openCreditTab()
        val cards = main.findViewById<View>(R.id.rv_list_credit_cards).texts()
        // The account's card: its holder and ending.
        assertTrue(cards.toString(), cards.containsAll(listOf("Ana López", "Terminación *1234")))
        // Her savings and investment account, under "Mi Ahorro e Inversión": its name and contract.
        val activa = main.waitFor { main.findViewById<View>(R.id.card_item_activa_credit)?.takeIf { it.isShown } }
        assertEquals(listOf("Activa Ahorro", "Contrato *5821"), activa.texts())
        // With a finger: her card's ⋮, its options (the NIP among them).
        val row = main.findViewById<RecyclerView>(R.id.rv_list_credit_cards).getChildAt(0)
        tap(main, row.findViewById(R.id.btn_more_options_card))
        val options = main.waitFor { main.supportFragmentManager.findFragmentByTag("BottomSheetCardOptionsFragment") as? BottomSheetCardOptionsFragment }
        assertTrue(main.waitFor { options.dialog?.findViewById<View>(R.id.btn_card_admin_nip) }.isShown)
        options.dismiss()
        // Her card's row: its detail, then back: the landing again.
        tap(main, row.findViewById(R.id.cv_credit_card_item))
        val detail = main.waitFor { main.mTabStacker.currentTopFragment as? DetailCardFragment }
        main.onBackPressed()
        main.waitFor { (main.mTabStacker.currentTopFragment as? LandingFragment)?.view?.findViewById<View>(R.id.rv_list_credit_cards)?.takeIf { it.isShown } }
        // The header's help, once the detail has left the screen: the credit questions.
        main.waitFor { true.takeIf { detail.view?.isShown != true } }
        tap(main, main.findViewById(R.id.img_help_credit_v2))
        main.waitFor { main.mTabStacker.currentTopFragment as? LandingFaqsFragment }
    }

    @Test
    fun aCustomerWithoutCardsIsOfferedOne() {
        // Marta holds no card of the store: no cards, the card to ask for one.
        val main = openCreditTab("p102")
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_list_credit_cards).childCount)
        val prompt = main.findViewById<View>(R.id.cv_credit_add_request_card)
        assertTrue(prompt.isShown)
        // It says so, with no cards to hide; tapped, the card comparator shows the cards, not its error buttons.
        val texts = (prompt.parent as View).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Aún no tienes tarjetas", "Solicita tu tarjeta de crédito y disfruta de sus beneficios.")))
        assertFalse(main.findViewById<View>(R.id.btn_landing_hide_cards).isShown)
        prompt.performClick()
        main.waitFor { (main.mTabStacker.currentTopFragment as? CardComparatorFragment)?.view?.findViewById<View>(R.id.btn_card_comparator_item_request_card) }
        assertFalse(main.findViewById<View>(R.id.btn_error_screen_go_back_card_comparator).isShown)
        assertFalse(main.findViewById<View>(R.id.btn_error_screen_reload_card_comparator).isShown)
    }

    @Test
    fun guestCreditTabShowsThePromotions() {
        val main = startMain().get()
        main.goToCreditTab(true)
        val promotions = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_guest_promotions)?.takeIf { it.childCount > 1 } }
        // The backend's two promotions, then the tile that opens them all.
        assertEquals(listOf("12 meses sin intereses", "En electrónica", "Más información"),
            promotions.getChildAt(0).texts())
        assertTrue(promotions.texts().toString(), promotions.texts().contains("10% de bonificación"))
    }
}
