package mx.com.zaltavan.shoppingapp.invoice

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoice.customerinvoice.CustomerInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvp.view.SearchInvoiceFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The older invoice screens (invoice redesign off): a ticket's invoicing searches the saved tax data by RFC and lists it. */
@RunWith(RobolectricTestRunner::class)
class LegacyInvoiceSearchTest {
    @Suppress("UNCHECKED_CAST")
    private val remoteConfig = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    @After
    fun tearDown() {
        synchronized(remoteConfig) { remoteConfig["taxRegimens"] = "" }
        stopKoin()
    }

    @Test
    fun anRfcFindsItsSavedTaxData() {
        val controller = startMain()
        val main = controller.get()
        // The SAT tax regimes the rows name (remote config "taxRegimens", read after the app has set its defaults).
        synchronized(remoteConfig) { remoteConfig["taxRegimens"] = """{"physicalCatIds":[612],"moralCatIds":[601],"catalog":[""" +
            """{"id":601,"description":"General de Ley Personas Morales"},{"id":612,"description":"Personas Físicas con Actividades Empresariales"}]}""" }
        // What the order detail's "Facturar" hands over: the ticket's billing code and amount.
        ScreenManager.getInstance().goToInvoiceFragment(Bundle().apply { putString("INVOICE_CODE", "00000000000000001001"); putString("AMOUNT", "549.00") })
        val search = main.waitFor { (main.mTabStacker.currentTopFragment as? SearchInvoiceFragment)?.view }
        search.findViewById<EditText>(R.id.et_rfc).setText("LORA900512AB1")
        search.findViewById<android.view.View>(R.id.button_search_invoice).performClick()

        val found = main.waitFor { (main.mTabStacker.currentTopFragment as? CustomerInvoiceFragment)?.view
            ?.findViewById<RecyclerView>(R.id.rv_invoice_directions)?.takeIf { it.childCount > 0 } }
        val shown = found.texts()
        assertTrue(shown.toString(), listOf("LORA900512AB1", "Ana", "López", "Ruiz", "06000", "ana@correo.mx").all { it in shown })
        controller.pause().stop().destroy()
    }
}
