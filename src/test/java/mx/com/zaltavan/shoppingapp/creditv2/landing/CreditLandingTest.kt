package mx.com.zaltavan.shoppingapp.creditv2.landing

import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoCardDetailFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingTooltipsDialogFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetCardOptionsFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.creditv2.antiFraudTips
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.LandingFaqsFragment
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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
    fun aDeletedCardLeavesTheLandingWithTheOthers() {
        // Jorge's two cards (no other test reads them): the Cashback one (*8765) is deleted.
        val main = openCreditTab("p104")
        val list = main.findViewById<RecyclerView>(R.id.rv_list_credit_cards)
        main.waitFor { list.takeIf { it.childCount == 2 } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Terminación *8765" in it.texts() }
        // Its options (the row's ⋮, which the landing's layout mends apart) offer "Eliminar tarjeta".
        tap(main, row.findViewById(R.id.btn_more_options_card))
        val sheet = main.waitFor { (main.supportFragmentManager.findFragmentByTag("BottomSheetCardOptionsFragment") as? BottomSheetCardOptionsFragment)
            ?.dialog?.findViewById<View>(R.id.btn_delete_card)?.takeIf { it.isShown } }
        val before = ShadowDialog.getLatestDialog()
        tapInWindow(sheet)
        // The confirmation: its own white panel, its words dark on it, not grey on the dimmed screen.
        val confirm = main.waitFor { (ShadowDialog.getLatestDialog().takeIf { it !== before && it.isShowing } as? AlertDialog)
            ?.findViewById<View>(R.id.btn_alert_credit_right) }
        val panel = confirm.rootView.findViewById<TextView>(R.id.tv_credit_alert_title).parent as View
        assertEquals(android.graphics.Color.WHITE, (panel.background as? ColorDrawable)?.color)
        assertEquals("Eliminar tarjeta", confirm.rootView.findViewById<TextView>(R.id.tv_credit_alert_title).text.toString())
        assertTrue(confirm.rootView.findViewById<TextView>(R.id.tv_credit_alert_description).currentTextColor != android.graphics.Color.WHITE)
        tapInWindow(confirm)
        main.waitFor { true.takeIf { !ShadowDialog.getLatestDialog().isShowing } }
        // The backend removes it. (The app then clears the card from the soft-token SDK's secure storage, whose stand-in
        // fails closed here, so this screen reports the deletion as failed; see the README's soft-token notes.)
        // Opened again, the credit tab lists his other card only.
        val again = openCreditTab("p104")
        val after = again.waitFor { again.findViewById<RecyclerView>(R.id.rv_list_credit_cards)?.takeIf { it.isShown && it.childCount == 1 } }
        assertTrue(after.texts().toString(), after.texts().contains("Terminación *4321"))
        assertFalse(after.texts().toString(), after.texts().contains("Terminación *8765"))
    }

    @Test
    fun firstLandingTipSaysWhatItPointsAt() {
        // Ana's landing, its tips not yet seen: the opportunities tip, in words, and no other step's button; a tap closes it.
        val main = startMain().get()
        signIn(main, "p100")
        val prefs = main.getSharedPreferences("ShowPopOp", android.content.Context.MODE_PRIVATE)
        prefs.edit().putBoolean("SHOW_MESSAGE", true).apply()
        try {
            main.goToCreditTab(true)
            val dialog = LandingTooltipsDialogFragment.dialog
            val box = main.waitFor { dialog.takeIf { it.isShowing }?.findViewById<View>(R.id.cl_background_tooltip_box_opportunities)
                ?.takeIf { it.isShown } }
            val shown = dialog.window!!.decorView.texts()
            assertFalse(shown.toString(), shown.any { it.equals("Ocultar tarjetas", ignoreCase = true) })
            assertTrue(box.texts().toString(), box.texts().any { it.length > 20 })
            tapInWindow(box)
            main.waitFor { true.takeIf { !dialog.isShowing } }
        } finally {
            prefs.edit().putBoolean("SHOW_MESSAGE", false).apply()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")   // a phone's screen, where the whole sheet shows
    fun antiFraudTipsShowOverTheLandingAndATapClosesThem() {
        // Ana signs in and opens the credit tab: over it, its anti-fraud tips, heading, tips, then "Entendido" at the foot.
        val main = startMain().get()
        signIn(main, "p100")
        main.getSharedPreferences("ShowPopOp", android.content.Context.MODE_PRIVATE).edit().putBoolean("SHOW_MESSAGE", false).apply()
        main.goToCreditTab(true)
        val button = antiFraudTips(main)
        val sheet = button.rootView
        val tips = main.waitFor { sheet.findViewById<RecyclerView>(R.id.rv_fraud_info).takeIf { it.childCount == 3 } }
        assertTrue(tips.texts().toString(), tips.texts().contains("No compartas tu NIP ni tus contraseñas."))
        val heading = sheet.findViewById<TextView>(R.id.tv_anti_fraud_title)
        assertEquals("Cuida tu dinero", heading.text.toString())
        assertTrue(below(tips, heading) && below(button, tips))
        tapInWindow(button)
        main.waitFor { true.takeIf { main.supportFragmentManager.findFragmentByTag("AntiFraudInfoBottomSheetFragment") == null } }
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
        // The header's "Solicitar tarjeta", with a finger: the card comparator.
        tap(main, onScreen(main.findViewById(R.id.tv_solicitar_tarj_credit_v2)))
        main.waitFor { (main.mTabStacker.currentTopFragment as? CardComparatorFragment)?.view?.findViewById<View>(R.id.btn_card_comparator_item_request_card) }
        assertFalse(main.findViewById<View>(R.id.btn_error_screen_go_back_card_comparator).isShown)
        assertFalse(main.findViewById<View>(R.id.btn_error_screen_reload_card_comparator).isShown)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // the phone the credit screens were tried on
    fun theComparatorsMoreInformationReckonsThePointsOfEachOption() {
        // Marta, with no card: the header's "Solicitar tarjeta", then the comparator card's "Más información", with a finger.
        val main = openCreditTab("p102")
        // Once her header has loaded (its placeholder hides it until then).
        tap(main, onScreen(main.waitFor { main.findViewById<View>(R.id.tv_solicitar_tarj_credit_v2)?.takeIf { it.isShown && it.height > 0 } }))
        val more = main.waitFor { (main.mTabStacker.currentTopFragment as? CardComparatorFragment)?.view
            ?.findViewById<TextView>(R.id.tv_card_comparator_more_info)?.takeIf { it.isShown } }
        assertEquals("Más información", more.text.toString())
        tap(main, onScreen(more))
        // The card's details (seo CARD_DETAIL_DILISA): what it offers, with no text left as "null".
        val detail = main.waitFor { (main.mTabStacker.currentTopFragment as? SeoCardDetailFragment)?.view
            ?.takeIf { it.findViewById<View>(R.id.tv_seo_card_detail_visa_points_option_zaltavan).hasOnClickListeners() } }
        main.waitFor { true.takeIf { detail.texts().contains("Sin anualidad") } }
        assertFalse(detail.texts().toString(), detail.texts().any { it.contains("null") })
        // Its points section: a finger slides the amount up from $0, then on each of the two places to buy reckons the points
        // there and what they are worth (store 0.2 points a peso, worth amount/50; other stores 0.1, worth amount/100).
        val slider = onScreen(detail.findViewById(R.id.slider_seo_card_detail_visa_points)) as Slider
        val at = IntArray(2).also { slider.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(0.1f, 0.3f, 0.5f, 0.75f, 0.75f).forEachIndexed { i, f ->
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 4) MotionEvent.ACTION_UP
                else MotionEvent.ACTION_MOVE, at[0] + slider.width * f, at[1] + slider.height / 2f, 0))
        }
        val amount = main.waitFor { slider.value.toInt().takeIf { it >= 100 } }
        val others = detail.findViewById<TextView>(R.id.tv_seo_card_detail_visa_points_option_other_commerce)
        val store = detail.findViewById<TextView>(R.id.tv_seo_card_detail_visa_points_option_zaltavan)
        val result = listOf(R.id.tv_seo_card_detail_visa_can_get, R.id.tv_seo_card_detail_visa_equivalent_to).map { detail.findViewById<TextView>(it) }
        assertEquals(listOf("Otros comercios", "En nuestras tiendas"), listOf(others, store).map { it.text.toString() })
        // A good load shows no error buttons, and reads down: the amount, its slider, the two places to buy, then their points.
        assertFalse(listOf(R.id.btn_error_screen_go_back_detail_dilisa, R.id.btn_error_screen_reload_detail_dilisa).any { detail.findViewById<View>(it).isShown })
        assertTrue(below(slider, detail.findViewById(R.id.tv_seo_card_detail_visa_slider_text)) && below(others, slider) && below(store, others) && below(result[0], store))
        tap(main, onScreen(others))
        assertEquals(listOf("${(amount * 0.1).toInt()} Puntos", "$ ${amount / 100}"), main.waitFor { result.map { it.text.toString() }.takeIf { it[0].isNotEmpty() } })
        assertEquals(android.graphics.Color.WHITE, others.currentTextColor)
        tap(main, onScreen(store))
        main.waitFor { true.takeIf { store.currentTextColor == android.graphics.Color.WHITE && others.currentTextColor != android.graphics.Color.WHITE } }
        assertEquals(listOf("${(amount * 0.2).toInt()} Puntos", "$ ${amount / 50}"), result.map { it.text.toString() })
        assertFalse(detail.texts().toString(), detail.texts().any { it.contains("null") })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // the phone the credit screens were tried on
    fun theCreditHeaderShowsItsWholeTitle() {
        // Ana's landing: the header's title, shifted 100px to the start, stands whole on the screen and in every box that clips
        // what it holds (the title's box cut "Crédito" down to "to").
        val main = openCreditTab()
        val title = main.findViewById<TextView>(R.id.txt_header_title)
        assertEquals("Crédito", title.text.toString())
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        assertTrue(at.toList().toString(), at[0] >= 0 && at[0] + title.width <= main.window.decorView.width && title.layout.getEllipsisCount(0) == 0)
        generateSequence(title.parent as ViewGroup) { it.parent as? ViewGroup }.filter { it.clipChildren }.forEach { box ->
            val boxAt = IntArray(2).also { box.getLocationInWindow(it) }
            assertTrue("${box.javaClass.simpleName} at ${boxAt.toList()} ${box.width} wide; title at ${at.toList()}",
                boxAt[0] <= at[0] && at[0] + title.width <= boxAt[0] + box.width)
        }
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
