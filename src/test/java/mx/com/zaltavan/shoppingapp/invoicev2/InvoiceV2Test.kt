package mx.com.zaltavan.shoppingapp.invoicev2

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.all
import mx.com.zaltavan.shoppingapp.common.composeNodes
import mx.com.zaltavan.shoppingapp.common.texts
import mx.com.zaltavan.shoppingapp.invoicev2.confirmation.ConfirmationInvoiceFragment
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.declineLocationPrompt
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.openPurchases
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.setRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.signInAs
import mx.com.zaltavan.shoppingapp.myshoppings.tapRow
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The redesigned invoice screens (remote config invoiceRedesignEnable on), from "Mi cuenta" -> invoices, typed and tapped
 * as a user does; their lists and results open in bottom sheets, windows of their own.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceV2Test {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    /** The Compose nodes of the main window and of the sheets shown over it. */
    private fun MainActivity.nodes(): List<SemanticsNode> = (listOf(window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).flatMap { it.composeNodes() }

    private fun MainActivity.shows(text: String) = nodes().any { n -> n.texts().any { text in it } }

    /**
     * Taps the control that shows a text matching [text] (the innermost one around it that takes taps); until one shows,
     * the last list on screen (a sheet's) is scrolled on. With [last], the last such control (a sheet's, else the screen's end).
     */
    private fun MainActivity.tap(last: Boolean = false, text: (String) -> Boolean) = waitFor {
        val around = nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.all().any { n -> n.texts().any(text) } }
        around.filter { o -> o.all().drop(1).none { c -> around.any { it.id == c.id } } }.let { if (last) it.lastOrNull() else it.firstOrNull() }
            ?: null.also { nodes().lastOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun MainActivity.tap(text: String, last: Boolean = false) = tap(last) { it == text }

    /** A finger's tap (down, up) at the middle of the node [find] gives, in the window that shows it (the screen's or a sheet's). */
    private fun MainActivity.finger(find: () -> SemanticsNode?) {
        val root = waitFor { (listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .lastOrNull { r -> find()?.let { n -> r.composeNodes().any { it.id == n.id && it.boundsInWindow == n.boundsInWindow } } == true } }
        val at = find()!!.boundsInWindow.center
        assertTrue("$at lies outside the window (${root.width}x${root.height})", at.x in 0f..root.width.toFloat() && at.y in 0f..root.height.toFloat())
        val t = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** Types [value] into the [index]th field labelled [label]. */
    private fun MainActivity.type(label: String, value: String, index: Int = 0) = waitFor {
        nodes().filter { SemanticsActions.SetText in it.config && SemanticsProperties.Disabled !in it.config && it.all().any { n -> label in n.texts() } }
            .getOrNull(index)
    }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))

    /** The app's in-screen alert, once it shows [message]. */
    private fun MainActivity.alert(message: String) =
        waitFor { findViewById<FrameLayout>(R.id.linear_wrap_container).texts().takeIf { message in it } }

    /** The main screen with the redesigned invoice screens, its customer signed in (Marta). */
    private fun start(): MainActivity {
        val controller = startMain()
        val main = controller.get()
        setRemoteConfig("invoiceRedesignEnable", "true")
        main.declineLocationPrompt()
        main.signInAs()
        // Back from the login screen, which covered it: the system stops and restarts the main screen.
        controller.pause().stop().restart().resume()
        return main
    }

    @Test
    fun consultsAnRfcsInvoicesAndEmailsOneAgain() {
        val main = start()
        main.openAccountOption(R.id.rlInvoice)
        main.tap(main.getString(R.string.consult_invoice_title))
        main.tap("Año")
        main.tap("2026")
        main.tap("Mes")
        main.tap("Noviembre")
        main.type("RFC", "LORA9005")   // a mistake: half an RFC
        main.type(main.getString(R.string.email_invoice_placeholder), "ana@correo.mx")
        main.type(main.getString(R.string.email_invoice_placeholder), "conta@correo.mx", 1)
        main.tap("Consultar")
        main.alert("La factura no fue encontrada. Verifica los datos ingresados y vuelve a intentarlo.")

        // Ana's whole RFC: her invoice A-1001 of November is listed, ticked and sent to the other address.
        main.type("RFC", "LORA900512AB1")
        main.tap("Consultar")
        main.waitFor { main.nodes().firstOrNull { n -> "A1001" in n.texts() } }
        // A finger on the result's tick ticks it; a finger on "Enviar" sends it.
        fun tick() = main.waitFor { main.nodes().lastOrNull { SemanticsProperties.ToggleableState in it.config } }
        main.finger { tick() }
        main.waitFor { true.takeIf { tick().config[SemanticsProperties.ToggleableState] == ToggleableState.On } }
        main.finger { main.nodes().lastOrNull { SemanticsActions.OnClick in it.config && it.all().any { n -> main.getString(R.string.send_label) in n.texts() } } }
        main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ConfirmationInvoiceFragment>().firstOrNull() }
        main.waitFor { true.takeIf { main.shows("conta@correo.mx") } }
    }

    @Test
    fun consultsWithTheRfcTypedLast() {
        val main = start()
        main.openAccountOption(R.id.rlInvoice)
        main.tap(main.getString(R.string.consult_invoice_title))
        main.tap("Año")
        main.tap("2026")
        main.tap("Mes")
        main.tap("Noviembre")
        main.type(main.getString(R.string.email_invoice_placeholder), "ana@correo.mx")
        main.type(main.getString(R.string.email_invoice_placeholder), "conta@correo.mx", 1)
        // The RFC last: with every field filled, "Consultar" takes it and lists Ana's invoice A-1001.
        main.type("RFC", "LORA900512AB1")
        main.tap("Consultar")
        main.waitFor { main.nodes().firstOrNull { n -> "A1001" in n.texts() } }
    }

    @Test
    fun savesAPersonsTaxData() {
        val main = start()
        main.openAccountOption(R.id.rlInvoice)
        main.tap(main.getString(R.string.data_invoice_title))
        main.type("RFC", "MOGM85")   // a mistake: no person's RFC has six characters
        main.tap(main.getString(R.string.tax_regimen))
        main.alert("No hay regímenes fiscales disponibles para este tipo de persona.")

        main.type("RFC", "MOGM850101XY1")
        main.tap(main.getString(R.string.tax_regimen))
        main.tap { it.startsWith("612 - ") }
        main.type(main.getString(R.string.name_invoice_placeholder), "Marta Elena")
        main.type(main.getString(R.string.first_last_name_invoice_placeholder), "Gómez")
        main.type(main.getString(R.string.second_last_name_invoice_placeholder), "Mora")
        main.type(main.getString(R.string.email_invoice_placeholder), "marta@correo.mx")
        main.type(main.getString(R.string.cp_invoice_placeholder), "06600")
        main.tap(main.getString(R.string.continue_label))

        // Saved: the confirmation shows the person's data.
        main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ConfirmationInvoiceFragment>().firstOrNull() }
        main.waitFor { true.takeIf { main.shows("MOGM 850101 XY1") && main.shows("MARTA ELENA GÓMEZ MORA") } }
    }

    @Test
    fun invoicesAnOrderFromItsDetail() {
        val main = start()
        placeOrder("200101")   // a frying pan
        main.tapRow(main.openPurchases("Casa"), "Casa")
        main.waitFor { main.top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonOrderDetail)?.takeIf { it.hasOnClickListeners() } }.performClick()
        main.waitFor { main.top<OrderDetailShoppingFragment>().findViewById<View?>(R.id.buttonInvoice)?.takeIf { it.isShown } }.performClick()
        // "Facturar" hands over the ticket's billing code (20 digits) and total; first a mistake: an unknown code.
        fun code(value: String?) = main.waitFor { main.nodes().firstOrNull { n -> SemanticsActions.SetText in n.config &&
            n.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { it.length == 20 && (value == null || it == value) } == true } }
        val ticket = code(null).config[SemanticsProperties.EditableText].text
        code(ticket).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("00000000000000000001"))
        main.tap(main.getString(R.string.search_ticket))
        main.alert("Ticket o monto inválido")
        code("00000000000000000001").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(ticket))
        main.tap(main.getString(R.string.search_ticket))
        // A valid ticket opens the (still empty) results sheet; back to the form.
        main.waitFor { true.takeIf { main.shows("Resultados de consulta") } }
        main.tap(main.getString(R.string.back_label), last = true)

        // Ana's RFC lists her saved tax data; she takes it, picks a CFDI use and confirms.
        main.type("RFC", "LORA900512AB1")
        main.tap(main.getString(R.string.continue_label))
        main.waitFor { main.nodes().firstOrNull { n -> "LORA900512AB1" in n.texts() } }
        main.tap(main.getString(R.string.continue_label), last = true)
        main.tap(main.getString(R.string.use_of_cfdi))
        main.tap { it.startsWith("G03 - ") }
        main.tap(main.getString(R.string.continue_label), last = true)
        main.tap(main.getString(R.string.generate_invoice_label))
        // Issued: the confirmation names the address it goes to.
        main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ConfirmationInvoiceFragment>().firstOrNull() }
        main.waitFor { true.takeIf { main.shows("ana@correo.mx") } }
    }
}
