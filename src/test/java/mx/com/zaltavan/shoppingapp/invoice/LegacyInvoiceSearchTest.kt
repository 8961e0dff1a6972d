package mx.com.zaltavan.shoppingapp.invoice

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.customerinvoice.CustomerInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.ResumeInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvp.view.SearchInvoiceFragment
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The older invoice screens (invoice redesign off): a ticket's invoicing searches the saved tax data by RFC and lists it;
 * the chosen data fill the invoice form, a CFDI use is picked, and the confirmed invoice is issued.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyInvoiceSearchTest {
    @Suppress("UNCHECKED_CAST")
    private val remoteConfig = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    @After
    fun tearDown() {
        synchronized(remoteConfig) { remoteConfig["taxRegimens"] = ""; remoteConfig["cfdiCatalog2022"] = "" }
        stopKoin()
    }

    @Test
    fun anRfcFindsItsSavedTaxDataThatIssuesTheInvoice() {
        val controller = startMain()
        val main = controller.get()
        val orderId = placeOrder(signIn("tok-marta"), "200301")   // a hand mixer: its ticket's billing code is the order number in 20 digits
        val code = "%020d".format(orderId.filter(Char::isDigit).toLong())
        // The SAT tax regimes the rows name (remote config "taxRegimens", read after the app has set its defaults).
        synchronized(remoteConfig) { remoteConfig["taxRegimens"] = """{"physicalCatIds":[612],"moralCatIds":[601],"catalog":[""" +
            """{"id":601,"description":"General de Ley Personas Morales"},{"id":612,"description":"Personas Físicas con Actividades Empresariales"}]}"""
            remoteConfig["cfdiCatalog2022"] = """{"physicalCatIds":["G03","D01"],"moralCatIds":["G03"],"catalog":[""" +
                """{"id":"G03","description":"Gastos en general"},{"id":"D01","description":"Honorarios médicos"}]}""" }
        // What the order detail's "Facturar" hands over: the ticket's billing code and amount.
        ScreenManager.getInstance().goToInvoiceFragment(Bundle().apply { putString("INVOICE_CODE", code); putString("AMOUNT", "1099.00") })
        val search = main.waitFor { (main.mTabStacker.currentTopFragment as? SearchInvoiceFragment)?.view }
        search.findViewById<EditText>(R.id.et_rfc).setText("LORA900512AB1")
        search.findViewById<android.view.View>(R.id.button_search_invoice).performClick()

        val found = main.waitFor { (main.mTabStacker.currentTopFragment as? CustomerInvoiceFragment)?.view
            ?.findViewById<RecyclerView>(R.id.rv_invoice_directions)?.takeIf { it.childCount > 0 } }
        val shown = found.texts()
        assertTrue(shown.toString(), listOf("LORA900512AB1", "Ana", "López", "Ruiz", "06000", "ana@correo.mx").all { it in shown })

        found.getChildAt(0).performClick()   // Ana's data, then continue
        main.mTabStacker.currentTopFragment!!.requireView().findViewById<View>(R.id.button_continue_invoice).performClick()
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? CreateInvoiceFragment)?.view }
        form.findViewById<View>(R.id.edittext_cfdi_create_invoice).performClick()   // the CFDI uses of a person: G03
        val uses = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.my_dialog_listview)
        uses.performItemClick(uses.adapter.getView(0, null, uses), 0, 0)
        form.findViewById<View>(R.id.button_create_invoice).performClick()
        main.waitFor { main.supportFragmentManager.findFragmentByTag("ConfirmInvoiceData")?.view }.findViewById<View>(R.id.btn_continue).performClick()

        val done = main.waitFor { (main.mTabStacker.currentTopFragment as? ResumeInvoiceFragment)?.view }
        assertTrue(done.findViewById<View>(R.id.linearlayout_resume_invoice_success).visibility == View.VISIBLE)
        val issued = done.texts().joinToString("\n")
        assertTrue(issued, listOf(code, "LORA900512AB1", "G03", "ana@correo.mx", "06000", "ANA").all { it in issued })
        controller.pause().stop().destroy()
    }
}
