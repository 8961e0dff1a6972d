package mx.com.zaltavan.shoppingapp.invoicev2

import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.invoicev2.confirmation.ConfirmationInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConfirmationInvoiceViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Consult and e-mail: the invoice chosen from the results is e-mailed again, and the confirmation screen says where to. */
@RunWith(RobolectricTestRunner::class)
class SendInvoiceEmailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun emailsTheChosenInvoiceAndConfirmsIt() {
        val main = startMain().get()
        // The consult screen's view model (the activity's, as the screen takes it).
        val consult = main.getViewModel<ConsultInvoiceV2ViewModel>()
        consult.onEvent(ConsultInvoiceEvent.OnYearChanged("2026", "2026"))
        consult.onEvent(ConsultInvoiceEvent.OnMonthChanged("11", "Noviembre"))
        consult.onEvent(ConsultInvoiceEvent.OnRfcChanged("LORA900512AB1"))
        consult.onEvent(ConsultInvoiceEvent.OnEmailChanged("ana@correo.mx"))
        consult.onEvent(ConsultInvoiceEvent.OnEmailSendChanged("conta@correo.mx"))
        consult.onEvent(ConsultInvoiceEvent.OnSendDataConsult)
        main.waitFor { consult.invoiceUiState.value.infoSearchInvoice }

        // Invoice A-1001 ticked and sent: the confirmation screen opens with the address it went to.
        consult.onEvent(ConsultInvoiceEvent.CheckDataInvoice("1001"))
        consult.onEvent(ConsultInvoiceEvent.SendInvoicesSelected)
        main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ConfirmationInvoiceFragment>().firstOrNull() }
        val shown = main.getViewModel<ConfirmationInvoiceViewModel>().invoiceUiState.value.dataConsultInvoice!!
        assertEquals("conta@correo.mx", shown.sendEmail)
        assertEquals("LORA900512AB1", shown.rfc)
        assertEquals("Persona Fisica", shown.personType)
        assertEquals("Noviembre", shown.month)
    }
}
