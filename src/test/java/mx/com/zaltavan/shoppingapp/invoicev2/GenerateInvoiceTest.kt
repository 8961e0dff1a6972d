package mx.com.zaltavan.shoppingapp.invoicev2

import android.widget.TextView
import androidx.compose.ui.text.input.TextFieldValue
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Generate an invoice: the ticket's billing code and amount, the tax data saved for the RFC, a CFDI use; the consult then finds it. */
@RunWith(RobolectricTestRunner::class)
class GenerateInvoiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun invoicesAnOrderWhichTheConsultThenFinds() {
        val host = startAccountHost()
        val orderId = placeOrder(signIn(), "200101")   // a frying pan: 450 + 99 shipping
        saveAuth0Credentials()
        // The order's detail shows the billing code of its ticket.
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, OrderDetailShoppingFragment.newInstance(orderId)).commitNow()
        awaitMain { host.findViewById<TextView>(R.id.textPaymentBill)?.text?.isNotEmpty() == true }
        val code = host.findViewById<TextView>(R.id.textPaymentBill).text.toString()

        val invoice = GlobalContext.get().get<GenerateInvoiceV2ViewModel>()
        val state = invoice.invoiceUiState
        invoice.onEvent(GenerateInvoiceEvent.OnCodeChanged(code))
        invoice.onEvent(GenerateInvoiceEvent.OnPriceChanged(TextFieldValue("54900")))
        assertTrue(state.value.btnSearchTicketEnabled)
        invoice.onEvent(GenerateInvoiceEvent.SearchTicketInvoice(state.value.invoiceCode, state.value.amount.text))
        awaitMain { state.value.dataEnabled && state.value.regimesFisicos.isNotEmpty() }

        // Ana's RFC finds her saved tax data; she takes it and picks "Gastos en general".
        invoice.onEvent(GenerateInvoiceEvent.OnRfcChanged("LORA900512AB1"))
        invoice.onEvent(GenerateInvoiceEvent.SearchRfcInvoice(state.value.rfc))
        awaitMain { state.value.dataInvoice != null }
        invoice.onEvent(GenerateInvoiceEvent.SetDataRfcInvoice(state.value.dataInvoice!!.clients!!.first()))
        awaitMain { state.value.validUsoCfdi.isNotEmpty() }
        assertEquals("612", state.value.selectedTaxRegimen?.code)
        assertEquals("López", state.value.firstLastName)
        invoice.onEvent(GenerateInvoiceEvent.LoadCfdiUse)
        awaitMain { state.value.itemsCfdiUse.isNotEmpty() }
        val use = state.value.itemsCfdiUse.first { it.code == "G03" }
        invoice.onEvent(GenerateInvoiceEvent.OnCfdiUseChanged(use.code, use.description))
        assertTrue(state.value.btnContinueEnabled)
        invoice.onEvent(GenerateInvoiceEvent.OnOpenBottomSheetConfirm)
        // The invoice is sent in the background: its loading flag goes on, then off with the answer.
        val loading = CopyOnWriteArrayList<Boolean>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { state.collect { loading += it.isLoading } }
        invoice.onEvent(GenerateInvoiceEvent.OnConfirmDataInvoice)
        awaitMain { loading.contains(true) && !loading.last() }
        watch.cancel()

        // The consult for her RFC in this month finds the invoice of the order's total.
        val today = LocalDate.now()
        val consult = GlobalContext.get().get<ConsultInvoiceV2ViewModel>()
        consult.onEvent(ConsultInvoiceEvent.OnYearChanged("${today.year}", "${today.year}"))
        consult.onEvent(ConsultInvoiceEvent.OnMonthChanged("${today.monthValue}", "Mes"))
        consult.onEvent(ConsultInvoiceEvent.OnRfcChanged("LORA900512AB1"))
        consult.onEvent(ConsultInvoiceEvent.OnEmailChanged("ana@correo.mx"))
        consult.onEvent(ConsultInvoiceEvent.OnSendDataConsult)
        awaitMain { consult.invoiceUiState.value.infoSearchInvoice?.content?.data?.any { it.serie == "W" } == true }
        // (invoice/LegacyInvoiceSearchTest issues another one for her RFC this month, of another total)
        val found = consult.invoiceUiState.value.infoSearchInvoice!!.content!!.data!!.filter { it.serie == "W" && it.importe == 549.0 }
        assertEquals(1, found.size)
    }
}
