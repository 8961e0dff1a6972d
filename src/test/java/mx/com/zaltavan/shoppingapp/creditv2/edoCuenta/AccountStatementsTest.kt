package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import java.io.File
import java.time.YearMonth
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCardAction
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account statements, from the card detail's button: the card's statement months load, and downloading the latest saves its PDF and opens the viewer, which its "Cerrar" closes. */
@RunWith(RobolectricTestRunner::class)
class AccountStatementsTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone's screen
    fun latestStatementDownloadsAsPdf() {
        val main = openCardAction("Estado de cuenta")
        // The months have loaded once the loading shimmer gives way to the selection (only monthsLoaded hides it).
        awaitMain { main.findViewById<View>(R.id.ly_edo_cuenta_selection)?.visibility == View.VISIBLE &&
            main.findViewById<View>(R.id.ly_shimmer_edo_cuenta).visibility == View.GONE }
        // Three months: the previous periods option shows; the latest is selected.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rbtn_previous_periods_edo_cuenta).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cv_edo_cuenta_download_button).visibility)
        assertTrue(main.findViewById<CompoundButton>(R.id.rbtn_last_edo_cuenta).isChecked)
        // Paperless: the address the statements go to (set once the labels have loaded).
        awaitMain { main.findViewById<TextView>(R.id.tv_paperless_description).text.isNotEmpty() }
        assertEquals(listOf("Recibes tu estado de cuenta por correo electrónico en:", "ana@correo.mx"),
            listOf(R.id.tv_paperless_description, R.id.tv_paperless_subscribed_email).map { main.findViewById<TextView>(it).text.toString() })

        while (shadowOf(main).nextStartedActivity != null) Unit  // what the main screen started before
        main.findViewById<TextView>(R.id.btn_edo_cuenta_download).performClick()
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(PdfPif::class.java.name, viewer.component?.className)
        val pdf = File(viewer.getStringExtra("PDF_FILE_PATH")!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.take(20), pdf.startsWith("%PDF-") && pdf.trimEnd().endsWith("%%EOF"))
        // This month's statement lists the account's first charge.
        assertTrue(pdf, pdf.contains("Periodo: ${YearMonth.now()}") && pdf.contains("Tienda Centro \$3250.50"))
        // The viewer, as the system starts it: a finger on its "Cerrar" closes it.
        val screen = Robolectric.buildActivity(PdfPif::class.java, viewer).setup()
        val close = screen.get().waitFor { screen.get().findViewById<TextView>(R.id.tv_header_done).takeIf { it.isShown } }
        assertEquals("Cerrar", close.text.toString())
        tap(screen.get(), close)
        screen.get().waitFor { true.takeIf { screen.get().isFinishing } }
        screen.pause().stop().destroy()
    }
}
