package mx.com.zaltavan.shoppingapp.showPDF

import android.os.Environment
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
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

/** An order's ticket: the order detail's download button fetches its PDF and the PDF viewer (PdfPif) shows it. */
@RunWith(RobolectricTestRunner::class)
class OrderTicketPdfTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOrdersTicketOpensInThePdfViewer() {
        val host = startAccountHost()
        // The device's public downloads folder, where the ticket is saved.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
        saveAuth0Credentials("tok-marta", "p102")
        val orderId = placeOrder(signIn("tok-marta"), "100301", "200101")   // chinos and a frying pan

        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, OrderDetailShoppingFragment.newInstance(orderId)).commitNow()
        val download = host.findViewById<View>(R.id.buttonTicketDownload)
        awaitMain { download.visibility == View.VISIBLE && download.hasOnClickListeners() }   // the order's details have loaded
        download.performClick()
        awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PdfPif::class.java.name, intent.component?.className)

        val viewer = Robolectric.buildActivity(PdfPif::class.java, intent).setup()
        val pdfView = viewer.get().findViewById<PDFView>(R.id.pdfViewPager)
        val shown = { PDFView::class.java.getDeclaredField("document").apply { isAccessible = true }.get(pdfView) as ByteArray? }
        awaitMain { shown() != null }
        val pdf = String(shown()!!, Charsets.ISO_8859_1)
        assertTrue(pdf.take(20), pdf.startsWith("%PDF-"))
        assertTrue(pdf, listOf("Pedido $orderId", "Pantalón chino x1 \$699.00", "Sartén antiadherente x1 \$450.00").all { it in pdf })
        viewer.pause().stop().destroy()
        host.supportFragmentManager.beginTransaction().remove(host.supportFragmentManager.fragments[0]).commitNow()
    }
}
