package mx.com.zaltavan.shoppingapp.myshoppings

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.services.Resume.StepResumeFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.StepCalendarDayFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.StepSelectPlaceFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo.StepShowInfoBeforeFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumeServiceFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.OutputStream

/**
 * A service request from a line's tracking ("Mis compras", the line's row): the mixer offers a home demonstration; asking for it opens the request's first step
 * with its policy; then contact (phone typed), the order's address, a visit slot and the summary create the ticket, which names the whole address;
 * its "Descargar" (storage permission granted) opens the ticket, drawn as a PDF, in the PDF preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class ServiceRequestTest {
    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun aDemonstrationRequestStartsWithItsPolicyAndEndsInATicket() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val orderId = placeOrder("200301")   // a hand mixer
        main.tapRow(main.openPurchases("Casa"), "Casa")   // her newest purchase: the mixer (its row shows its picture)
        // The demonstration, once the line's tracking shows (its order number): the button is in the layout before, with no action until then.
        val demo = main.waitFor { main.top<TrackingShoppingFragment>().takeIf { orderId in it.texts() }
            ?.findViewById<View>(R.id.buttonConnection)?.takeIf { it.visibility == View.VISIBLE } }
        demo.performClick()   // validated for the line, then started
        val policy = main.waitFor { (main.mTabStacker.currentTopFragment as? StepShowInfoBeforeFragment)?.view
            ?.findViewById<WebView>(R.id.txt_description)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(policy, policy.contains("Un técnico te muestra en tu domicilio cómo usar tu batidora."))

        main.top<StepShowInfoBeforeFragment>().findViewById<View>(R.id.btn_next).performClick()
        val contact = main.top<StepContactDataFragment>()   // one piece: the pieces step fills the ticket and goes on by itself
        assertEquals("Marta Ríos", contact.findViewById<EditText>(R.id.edt_complete_name).text.toString())
        contact.findViewById<EditText>(R.id.edt_phone_number).setText("5511112222")
        contact.findViewById<View>(R.id.btn_next).performClick()
        main.top<StepSelectPlaceFragment>().findViewById<View>(R.id.btn_next).performClick()
        val day = main.top<StepCalendarDayFragment>()   // tomorrow is preselected; the afternoon slot (the calendar fills the screen)
        val hours = day.findViewById<RecyclerView>(R.id.recycler_select_hour)
        main.waitFor { hours.measure(1080, 800); hours.layout(0, 0, 1080, 800); hours.getChildAt(1) }.findViewById<View>(R.id.constraint).performClick()
        day.findViewById<View>(R.id.btn_next).performClick()
        main.top<StepResumeFragment>().findViewById<View>(R.id.btn_next).performClick()   // createTicket
        val done = main.top<ResumeServiceFragment>()
        val ticket = done.findViewById<View>(R.id.ll_tickets).texts()
        assertTrue(ticket.toString(), ticket.size == 1 && ticket[0].matches(Regex("1-\\d+")))
        val shown = done.texts().map { it.trim() }
        assertTrue(shown.toString(), shown.containsAll(listOf(orderId, "Marta Ríos Díaz", "5511112222", "Casa", "Hogar Max", "Batidora de mano")))
        assertTrue(shown.toString(), shown.any { it.endsWith("3 PM - 7 PM") })
        // The order's whole address: what she gave, and the rest from its postal code.
        assertTrue(shown.toString(), "Reforma 1 S/N, San Ángel, 01000, Álvaro Obregón, Ciudad de México" in shown)
        // "Descargar": the app asks for the storage permission and she grants it; tapped again, the ticket opens in the PDF preview.
        val download = done.findViewById<View>(R.id.btn_download)
        tap(main, download)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), main.waitFor { shadowOf(main).lastRequestedPermission }.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(main, download)
        val preview = main.top<ShowPdfFragment>()
        val path = main.mTabStacker.currentTopFragment!!.requireArguments().getString("PDF_FILE_PATH")!!
        assertTrue(path, path.endsWith("${ticket[0]}.pdf") && File(path).exists())
        val document = PDFView::class.java.getDeclaredField("document").apply { isAccessible = true }
        val pdf = String(main.waitFor { document.get(preview.findViewById(R.id.pdfViewPager)) as ByteArray? }, Charsets.ISO_8859_1)
        val drawn = done.findViewById<View>(R.id.container)   // the ticket: one page of its size
        assertTrue(pdf, "/MediaBox[0 0 ${drawn.width} ${drawn.height}]" in pdf && drawn.height > 0)
        controller.pause().stop().destroy()
    }
}

/**
 * Android's PdfDocument writes through a native library that Robolectric lacks (its document is closed from the start).
 * Here each page draws on a bitmap of its size, and writeTo writes a PDF of pages of those sizes (what they drew left out).
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = mutableListOf<PdfDocument.PageInfo>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page =
        PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java).apply { isAccessible = true }
            .newInstance(Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)), info)

    @Implementation
    fun finishPage(page: PdfDocument.Page) { pages += page.info }

    @Implementation
    fun writeTo(out: OutputStream) {
        val kids = pages.indices.joinToString(" ") { "${it + 3} 0 R" }
        out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Count ${pages.size}/Kids[$kids]>>endobj\n" +
            pages.withIndex().joinToString("") { (i, p) -> "${i + 3} 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 ${p.pageWidth} ${p.pageHeight}]>>endobj\n" } +
            "trailer<</Root 1 0 R>>\n%%EOF\n").toByteArray())
    }

    @Implementation
    fun close() {}
}
