package mx.com.zaltavan.shoppingapp.showPDF

import android.os.Environment
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.openPurchases
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.signInAs
import mx.com.zaltavan.shoppingapp.myshoppings.tapRow
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.junit.After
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
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun theOrdersTicketOpensInThePdfViewer() {
        val controller = startMain()
        val main = controller.get()
        // The device's public downloads folder, where the ticket is saved.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
        main.signInAs()
        val orderId = placeOrder("100301", "200101")   // chinos and a frying pan
        main.tapRow(main.openPurchases("Casa"), "Casa")
        main.waitFor { main.top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonOrderDetail)?.takeIf { it.hasOnClickListeners() } }.performClick()

        val detail = main.top<OrderDetailShoppingFragment>()
        main.waitFor { detail.findViewById<View?>(R.id.buttonTicketDownload)?.takeIf { it.visibility == View.VISIBLE && it.hasOnClickListeners() } }
            .performClick()   // once the order's details have loaded
        val intent = main.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PdfPif::class.java.name } }

        val viewer = Robolectric.buildActivity(PdfPif::class.java, intent).setup()
        val pdfView = viewer.get().findViewById<PDFView>(R.id.pdfViewPager)
        val shown = { PDFView::class.java.getDeclaredField("document").apply { isAccessible = true }.get(pdfView) as ByteArray? }
        val pdf = String(main.waitFor { shown() }, Charsets.ISO_8859_1)
        assertTrue(pdf.take(20), pdf.startsWith("%PDF-"))
        assertTrue(pdf, listOf("Pedido $orderId", "Pantalón chino x1 \$699.00", "Sartén antiadherente x1 \$450.00").all { it in pdf })
        viewer.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
