package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.creditv2.openStarted
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.openResume
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Card application downsell: Luis resumes his application from the credit tab, is offered a lower limit and accepts it; Sofía declines hers. */
@RunWith(RobolectricTestRunner::class)
class DownsellTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun lowerLimitOfferAcceptedGoesOnToTheCardProtection() {
        val main = openCreditTab("p101")
        // The resume's "Continuar solicitud", with a finger.
        val resume = openResume(main)
        tap(main, onScreen(resume.findViewById(R.id.btn_resume_sel_continue)))
        // Location granted (without it the application opens on its GPS screen first).
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sel = main.openStarted(SelV2Activity::class.java)

        // The application's state sends it straight to the offer: the lower limit and what the card still gives.
        // (The offer fills its buttons last; until then they show their own words.)
        val accept = sel.waitFor { sel.findViewById<TextView>(R.id.btn_accept_card)?.takeIf { it.isShown && it.text == "Aceptar oferta" } }
        val offer = sel.findViewById<View>(R.id.nav_host).texts()
        assertTrue(offer.toString(), offer.containsAll(listOf("Aceptar oferta", "No, gracias", "Meses sin intereses", "Monedero electrónico",
            "No pudimos aprobar el monto solicitado, pero tenemos esta oferta para ti.", "Te ofrecemos otra línea de crédito")))
        assertTrue(offer.toString(), offer.any { "8,000.00" in it })

        accept.performClick()
        // Accepted, the application goes on to the card's protection offer.
        sel.waitFor { sel.findViewById<TextView>(R.id.tv_initial_text)?.takeIf { it.isShown && it.text == "Protección contra robo y fraude" } }
        assertEquals("Protege tu tarjeta", sel.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // Its one button at the foot, no dead "Continuar" beside it; the beneficiary's form (shown once the protection is
        // taken) asks for one name, with its own words, and says what its drop-down is.
        val pif = sel.findViewById<View>(R.id.sv_main).parent as android.view.ViewGroup
        assertFalse(pif.texts().toString(), pif.texts().contains("Continuar"))
        val form = sel.findViewById<android.view.ViewGroup>(R.id.ll_data_pif)
        fun View.laidOut(): List<View> = if (visibility != View.VISIBLE) emptyList()
            else listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).laidOut() } } ?: emptyList())
        val fields = (0 until form.childCount).flatMap { form.getChildAt(it).laidOut() }  // the form waits, hidden, for the protection
        assertEquals(listOf("Nombre completo del beneficiario"),
            fields.filterIsInstance<com.google.android.material.textfield.TextInputLayout>().map { it.hint.toString() })
        assertEquals(1, fields.count { it is android.widget.EditText })
        val spinner = sel.findViewById<View>(R.id.sp_pif_relationship)
        val beside = (spinner.parent as android.view.ViewGroup).let { it.getChildAt(it.indexOfChild(spinner) - 1) as TextView }
        assertEquals("Parentesco", beside.text.toString())
        // The protection taken with a finger: the form shows, with whom the beneficiary can be.
        tap(sel, onScreen(sel.findViewById(R.id.cb_benefits)))
        sel.waitFor { form.takeIf { it.isShown && ((spinner as android.widget.Spinner).adapter?.count ?: 0) > 1 } }
        assertEquals("Cónyuge", (spinner as android.widget.Spinner).adapter.getItem(1))
        assertTrue(sel.findViewById<View>(R.id.tiet_membership_full_name).isShown)
    }

    @Test
    fun lowerLimitOfferDeclinedClosesTheApplication() {
        // Sofía's application, offered a lower limit as Luis's is.
        val main = openCreditTab("p103")
        openResume(main).findViewById<View>(R.id.btn_resume_sel_continue).performClick()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sel = main.openStarted(SelV2Activity::class.java)
        sel.waitFor { sel.findViewById<TextView>(R.id.btn_reject_card)?.takeIf { it.isShown && it.text == "No, gracias" } }.performClick()

        // Declined: the final status shows the application's message, with her name.
        val page = sel.waitFor { sel.findViewById<WebView>(R.id.webview_result)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            ?.takeIf { "quedó cerrada" in it } }
        assertTrue(page, page.startsWith("<h3>SOFÍA, tu solicitud quedó cerrada</h3>"))
        // "Solicitud terminada": the message, then its one "Continuar", a button a finger reaches.
        val finish = sel.findViewById<TextView>(R.id.button_next_step)
        assertEquals(listOf("Continuar"), sel.findViewById<View>(R.id.nav_host).texts().filter { it == "Continuar" })
        assertTrue(finish.isShown && finish.height >= 48 * sel.resources.displayMetrics.density)
    }
}
