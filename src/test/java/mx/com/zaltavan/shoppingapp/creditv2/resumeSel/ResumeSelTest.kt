package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Luis's card application in progress, from the credit tab: its card on the landing opens the resume of it. */
@RunWith(RobolectricTestRunner::class)
class ResumeSelTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun resumeShowsTheApplication() {
        val main = openCreditTab("p101")
        val resume = openResume(main)
        // His name from the application, its state (still open) and the way on.
        assertEquals(listOf("Continuar solicitud", "Continúa donde te quedaste.", "Hola Luis",
            "¿Dudas? Consulta las preguntas frecuentes", "Tu solicitud de tarjeta sigue abierta."), resume.texts())
    }
}

/** The landing's card of the application in progress, tapped: the resume, once it shows its texts. */
fun openResume(main: MainActivity): View {
    val card = main.waitFor { main.findViewById<View>(R.id.cv_credit_resume_request_card)?.takeIf { it.isShown && it.hasOnClickListeners() } }
    // The card shows what was applied for.
    assertEquals("Continúa tu solicitud Zaltavan VISA", main.findViewById<TextView>(R.id.tv_credit_item_resume_request_card).text.toString())
    card.performClick()
    return main.waitFor { (main.mTabStacker.currentTopFragment as? ResumeSelFragment)?.view
        ?.takeIf { it.findViewById<View>(R.id.btn_resume_sel_continue).isShown } }
}
