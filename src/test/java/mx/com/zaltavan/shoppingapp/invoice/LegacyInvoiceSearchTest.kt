package mx.com.zaltavan.shoppingapp.invoice

import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.customerinvoice.CustomerInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.ResumeInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvp.view.SearchInvoiceFragment
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import org.robolectric.shadows.ShadowDialog
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import android.content.DialogInterface
import mx.com.zaltavan.shoppingapp.common.all
import mx.com.zaltavan.shoppingapp.common.composeNodes
import mx.com.zaltavan.shoppingapp.common.texts
import mx.com.zaltavan.shoppingapp.invoice.invoiceHome.GenerateInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.invoiceHome.InvoiceHomeFragment
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.CheckInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.FiltersFragment
import mx.com.zaltavan.shoppingapp.invoice.mvc.view.InvoiceListFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myshoppings.declineLocationPrompt
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.setRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.signInAs

/**
 * The older invoice screens (invoice redesign off): a ticket's invoicing (its code typed in the invoice home's ticket form) searches the saved tax data by RFC and lists it;
 * the chosen data fill the invoice form, a CFDI use is picked, and the confirmed invoice is issued. The check form
 * finds the invoices issued to an RFC in a month.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyInvoiceSearchTest {
    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun aTypedTicketIsInvoiced() {
        val controller = startMain()
        setRemoteConfig("einvoice_register_foreign_enabled", "true")
        setRemoteConfig("einvoice_register_accredit_enabled", "true")
        val main = controller.get()
        main.declineLocationPrompt()
        main.signInAs()
        // Back from the login screen, which covered it: the system stops and restarts the main screen.
        controller.pause().stop().restart().resume()
        val orderId = placeOrder("200301")   // a hand mixer: its ticket's billing code is the order number in 20 digits
        val code = "%020d".format(orderId.filter(Char::isDigit).toLong())
        // "Mi cuenta" -> invoices -> the home's generate card: the ticket form, whose "Send" takes a whole ticket code.
        main.openAccountOption(R.id.rlInvoice)
        main.tapInvoiceHomeCard(com.zaltavan.uicompose.R.string.invoice_home_title)
        val ticket = main.waitFor { main.mTabStacker.currentTopFragment as? GenerateInvoiceFragment }
        val sendText = main.getString(com.zaltavan.uicompose.R.string.generate_invoice_btn_send)
        fun send() = main.waitFor { ticket.view?.composeNodes()?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().any { n -> sendText in n.texts() } } }
        assertTrue(SemanticsProperties.Disabled in send().config)
        // The footer says until when a purchase can be invoiced.
        val footer = ticket.requireView().composeNodes().flatMap { it.texts() }.first { main.getString(R.string.generate_invoice_footer_desc) in it }
        assertTrue(footer, footer.endsWith("hasta el último día del mes en que la hiciste"))
        main.waitFor { ticket.view?.composeNodes()?.firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        main.waitFor { send().takeIf { SemanticsProperties.Disabled !in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        val search = main.waitFor { (main.mTabStacker.currentTopFragment as? SearchInvoiceFragment)?.view }
        search.findViewById<EditText>(R.id.et_rfc).setText("LORA9005")   // a mistake: half an RFC
        search.findViewById<View>(R.id.button_search_invoice).performClick()
        main.waitFor { main.findViewById<View>(R.id.linear_wrap_container).texts().takeIf { "Debes de insertar un tipo de búsqueda válido." in it } }
        search.findViewById<EditText>(R.id.et_rfc).setText("LORA900512AB1")
        search.findViewById<android.view.View>(R.id.button_search_invoice).performClick()

        val found = main.waitFor { (main.mTabStacker.currentTopFragment as? CustomerInvoiceFragment)?.view
            ?.findViewById<RecyclerView>(R.id.rv_invoice_directions)?.takeIf { it.childCount > 0 } }
        val shown = found.texts()
        // Her tax regime named from the app's SAT catalogue (remote config "taxRegimens").
        assertTrue(shown.toString(), listOf("LORA900512AB1", "Ana", "López", "Ruiz", "06000", "ana@correo.mx",
            "612 - PERSONAS FÍSICAS CON ACTIVIDADES EMPRESARIALES Y PROFESIONALES").all { it in shown })

        found.getChildAt(0).performClick()   // Ana's data, then continue
        main.mTabStacker.currentTopFragment!!.requireView().findViewById<View>(R.id.button_continue_invoice).performClick()
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? CreateInvoiceFragment)?.view }
        // Each label above its fields: the code's, the RFC's and the person type's, whose choice shows "Persona física" picked.
        fun top(id: Int) = IntArray(2).also { form.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.create_invoice_label) < top(R.id.edittext_invoice_code1_create_invoice))
        assertTrue(top(R.id.text_label_rfc_create_invoice) < top(R.id.edittext_rfc1_create_invoice))
        assertTrue(top(R.id.textview_person_type) < top(R.id.radioGroup_personType))
        val individuals = form.findViewById<android.widget.RadioButton>(R.id.radioButton_individuals)
        assertTrue(individuals.isChecked && individuals.text == "Persona física" && individuals.isShown)
        // The invoice types, each named: national (her RFC), foreign (XEXX...) and the general public's (XAXX...).
        val types = listOf(R.id.text_national_invoice_types, R.id.text_foreign_invoice_types, R.id.text_accredit_invoice_types)
        assertEquals(listOf("Nacional", "Extranjero", "Público en general"), types.map { form.findViewById<TextView>(it).takeIf(View::isShown)?.text.toString() })
        // "Régimen fiscal" and "Uso de CFDI" each open their list at a finger's first tap: her regime (612) again, then the CFDI uses of a person: G03.
        fun pick(field: Int, entry: String) {
            val before = ShadowDialog.getLatestDialog()
            tap(main, form.findViewById(field))
            val list = main.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }?.findViewById<ListView>(R.id.my_dialog_listview) }
            val i = (0 until list.adapter.count).first { list.adapter.getView(it, null, list).texts().any { t -> t.startsWith(entry) } }
            list.performItemClick(list.adapter.getView(i, null, list), i, 0)
        }
        pick(R.id.edittext_tax_create_invoice, "612")
        pick(R.id.edittext_cfdi_create_invoice, "G03")
        form.findViewById<View>(R.id.button_create_invoice).performClick()
        main.waitFor { main.supportFragmentManager.findFragmentByTag("ConfirmInvoiceData")?.view }.findViewById<View>(R.id.btn_continue).performClick()

        val done = main.waitFor { (main.mTabStacker.currentTopFragment as? ResumeInvoiceFragment)?.view }
        assertTrue(done.findViewById<View>(R.id.linearlayout_resume_invoice_success).visibility == View.VISIBLE)
        val issued = done.texts().joinToString("\n")
        assertTrue(issued, listOf(code, "LORA900512AB1", "G03", "ana@correo.mx", "06000", "ANA").all { it in issued })
        controller.pause().stop().destroy()
    }

    /** Taps the invoice home's card that shows the text [label], once the home shows. */
    private fun MainActivity.tapInvoiceHomeCard(label: Int) {
        val home = waitFor { mTabStacker.currentTopFragment as? InvoiceHomeFragment }
        val text = getString(label)
        waitFor { home.view?.composeNodes()?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().any { n -> text in n.texts() } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The screen laid out as a 540x960 phone's (hdpi: 360x640dp), as a user sees it. */
    private fun MainActivity.phone() {
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 540, 960)
    }

    /** The user scrolls the screen until [v] shows, then its bottom edge lies on the 960-pixel screen. */
    private fun MainActivity.reach(v: View): View {
        phone()
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        phone()
        val at = IntArray(2).also(v::getLocationInWindow)
        assertTrue("${at[1]} + ${v.height} lies below the screen", at[1] >= 0 && at[1] + v.height <= 960)
        return v
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    fun aMarketplaceOrderIsInvoicedByItsNumber() {
        val controller = startMain()
        setRemoteConfig("einvoice_register_foreign_enabled", "true")
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        main.redirectMyAccount()
        main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }.findViewById<View>(R.id.rlInvoice).performClick()
        main.tapInvoiceHomeCard(com.zaltavan.uicompose.R.string.invoice_home_title)
        // A seller's order: its 10-character number, then the search form's manual invoicing.
        val ticket = main.waitFor { main.mTabStacker.currentTopFragment as? GenerateInvoiceFragment }
        val sendText = main.getString(com.zaltavan.uicompose.R.string.generate_invoice_btn_send)
        main.waitFor { ticket.view?.composeNodes()?.firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("CB26110207"))
        main.waitFor { ticket.view?.composeNodes()?.firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.all().any { n -> sendText in n.texts() } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        main.waitFor { (main.mTabStacker.currentTopFragment as? SearchInvoiceFragment)?.view }.findViewById<View>(R.id.button_manually_invoice).performClick()

        // The form asks for the order number instead of the ticket's four-part code.
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? CreateInvoiceFragment)?.view }
        assertEquals("CB26110207", form.findViewById<EditText>(R.id.edittext_order_number_create_invoice).text.toString())
        assertTrue(form.findViewById<View>(R.id.layout_order_number_create_invoice).isShown)
        listOf(R.id.create_invoice_label, R.id.edittext_invoice_code1_create_invoice, R.id.edittext_invoice_code4_create_invoice)
            .forEach { assertFalse(form.findViewById<View>(it).isShown) }
        // The marketplace's invoice catalogues load with the form, with no error banner: a foreign receiver picks a country from them.
        main.waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is unnamed.LoadingDialogFragment } } }
        assertEquals(emptyList<String>(), main.findViewById<View>(R.id.linear_wrap_container).texts())
        form.findViewById<View>(R.id.text_foreign_invoice_types).performClick()
        form.findViewById<View>(R.id.edittext_country_create_invoice).performClick()
        val countries = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.my_dialog_listview)
        assertTrue("Estados Unidos" in countries.adapter.getView(0, null, countries).texts())
        ShadowDialog.getLatestDialog().dismiss()

        // Back to a national invoice: Luis's own data, his regime (612) and the CFDI use G03, picked from their lists.
        form.findViewById<View>(R.id.text_national_invoice_types).performClick()
        listOf(R.id.edittext_rfc1_create_invoice to "PEGL", R.id.edittext_rfc2_create_invoice to "800101", R.id.edittext_rfc3_create_invoice to "AB2",
            R.id.edittext_name_create_invoice to "Luis", R.id.edittext_last_name_create_invoice to "Pérez", R.id.edittext_cp_create_invoice to "06600",
            R.id.edittext_email_create_invoice to "luis@correo.mx").forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        form.findViewById<View>(R.id.edittext_tax_create_invoice).performClick()
        val regimes = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.my_dialog_listview)
        val empresarial = (0 until regimes.adapter.count).first { regimes.adapter.getView(it, null, regimes).texts().any { t -> "612" in t || "Empresariales" in t } }
        regimes.performItemClick(regimes.adapter.getView(empresarial, null, regimes), empresarial, 0)
        form.findViewById<View>(R.id.edittext_cfdi_create_invoice).performClick()
        val uses = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.my_dialog_listview)
        uses.performItemClick(uses.adapter.getView(0, null, uses), 0, 0)
        // No empty banner; the terms read as one sentence.
        assertFalse(form.findViewById<View>(R.id.create_invoice_advertisement).isShown)
        assertEquals("Al continuar aceptas los Términos y condiciones", form.findViewById<TextView>(R.id.text_terms_create_invoice).text.toString())

        // On a 540x960 phone the form scrolls down to "Generar factura" (the e-mail field whole above it), and a finger taps it.
        main.reach(form.findViewById(R.id.edittext_email_create_invoice))
        tap(main, main.reach(form.findViewById<View>(R.id.button_create_invoice).also { assertTrue(it.isEnabled) }))
        // The confirmation: a heading, then each datum beside its label, no blank line; "Continuar" issues it.
        val sheet = main.waitFor { main.supportFragmentManager.findFragmentByTag("ConfirmInvoiceData")?.view }
        val lines = sheet.texts()
        assertTrue(lines.toString(), lines.none { it.isBlank() } && listOf("Confirma tus datos fiscales", "RFC:", "PEGL 800101 AB2", "Código postal:", "06600").all { it in lines })
        tapInWindow(sheet.findViewById(R.id.btn_continue))

        // The backend issues the order's invoice; the form shows what was invoiced.
        val done = main.waitFor { (main.mTabStacker.currentTopFragment as? ResumeInvoiceFragment)?.view }
        assertTrue(done.findViewById<View>(R.id.linearlayout_resume_invoice_success).visibility == View.VISIBLE)
        val issued = done.texts().joinToString("\n")
        assertTrue(issued, listOf("CB26110207", "PEGL800101AB2", "luis@correo.mx").all { it in issued })
        controller.pause().stop().destroy()
    }

    @Test
    fun theCheckFormListsAnRfcsInvoicesOfAMonth() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        main.redirectMyAccount()
        main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }.findViewById<View>(R.id.rlInvoice).performClick()
        main.tapInvoiceHomeCard(com.zaltavan.uicompose.R.string.invoice_home_consultar)

        // Ana's invoice A-1001 of November 2026: month and year from their pickers, the RFC in its three parts.
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? CheckInvoiceFragment)?.view }
        fun pick(field: Int, value: String) {
            form.findViewById<View>(field).performClick()
            val dialog = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            val picker = dialog.window!!.decorView.findPicker()!!
            picker.value = picker.displayedValues.indexOf(value)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pick(R.id.edtInvoiceMonth, main.resources.getStringArray(R.array.months)[10])
        pick(R.id.edtInvoiceYear, "2026")
        form.findViewById<EditText>(R.id.edtInvoiceRFC1).setText("LORA")
        form.findViewById<EditText>(R.id.edtInvoiceRFC2).setText("900512")
        form.findViewById<EditText>(R.id.edtInvoiceRFC3).setText("AB1")
        form.findViewById<EditText>(R.id.edittext_email_create_invoice).setText("ana@correo.mx")
        // The button says what it does; no empty bar above the form.
        assertFalse(form.findViewById<View>(R.id.check_invoice_advertisement).isShown)
        val consult = form.findViewById<TextView>(R.id.button_create_invoice)
        assertEquals("Consultar facturas", consult.text.toString())
        tap(main, consult)

        val list = main.waitFor { (main.mTabStacker.currentTopFragment as? InvoiceListFragment)?.view
            ?.findViewById<RecyclerView>(R.id.invoice_list_recyclerview)?.takeIf { it.childCount > 0 } }
        assertTrue(list.texts().toString(), "A-1001" in list.texts())
        // "Ordenar", tapped with a finger, offers the orders; "Mayor monto" orders the list and goes back to it.
        val order = main.waitFor { (main.mTabStacker.currentTopFragment as? InvoiceListFragment)?.view }.findViewById<TextView>(R.id.invoice_list_filter)
        assertEquals("Ordenar", order.text.toString())
        tap(main, order)
        val orders = main.waitFor { (main.mTabStacker.currentTopFragment as? FiltersFragment)?.view?.takeIf { it.isAttachedToWindow } }
        tap(main, orders.findViewById(R.id.invoice_filter_greater_amount))
        main.waitFor { (main.mTabStacker.currentTopFragment as? InvoiceListFragment)?.view?.findViewById<RecyclerView>(R.id.invoice_list_recyclerview)
            ?.takeIf { it.isAttachedToWindow && "A-1001" in it.texts() } }
        controller.pause().stop().destroy()
    }

    private fun View.findPicker(): NumberPicker? = this as? NumberPicker
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findPicker() } }
}
