package mx.com.zaltavan.shoppingapp.invoicev2

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Consult invoices: the RFC, month and year entered find the e-invoice issued to that RFC in that month. */
@RunWith(RobolectricTestRunner::class)
class ConsultInvoiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun findsTheInvoicesOfTheRfcInTheMonth() {
        stubs.backend.LocalBackend.start()
        val viewModel = GlobalContext.get().get<ConsultInvoiceV2ViewModel>()
        viewModel.onEvent(ConsultInvoiceEvent.OnYearChanged("2026", "2026"))
        viewModel.onEvent(ConsultInvoiceEvent.OnMonthChanged("11", "Noviembre"))
        viewModel.onEvent(ConsultInvoiceEvent.OnRfcChanged("lora-900512-ab1"))
        viewModel.onEvent(ConsultInvoiceEvent.OnEmailChanged("ana@correo.mx"))
        viewModel.onEvent(ConsultInvoiceEvent.OnSendDataConsult)
        awaitMain { viewModel.invoiceUiState.value.infoSearchInvoice != null }
        val found = viewModel.invoiceUiState.value.infoSearchInvoice!!.content!!.data!!
        assertEquals(listOf("A" to "1001"), found.map { it.serie to it.folio })
        assertEquals(549.0, found[0].importe!!, 0.001)
    }
}
