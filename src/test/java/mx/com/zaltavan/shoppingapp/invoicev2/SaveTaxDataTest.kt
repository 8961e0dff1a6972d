package mx.com.zaltavan.shoppingapp.invoicev2

import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoicev2.confirmation.ConfirmationInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoicev2.dataInvoice.DataInvoiceV2Fragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConfirmationInvoiceViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tax data: a person's RFC, regime, name, e-mail and postal code are saved; the confirmation shows them and an RFC search then finds them. */
@RunWith(RobolectricTestRunner::class)
class SaveTaxDataTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savesAPersonsTaxDataWhichTheRfcSearchThenFinds() {
        val main = startMain().get()
        // The tax-data screen (the invoice home's "Datos fiscales"), with its view model (the activity's, as the screen takes it).
        ScreenManager.getInstance().showFragmentAnimation(DataInvoiceV2Fragment(), "DataInvoiceV2Fragment")
        val data = main.getViewModel<DataInvoiceV2ViewModel>()
        val state = data.invoiceUiState
        main.waitFor { state.value.regimesFisicos.takeIf { it.isNotEmpty() && state.value.regimesMoral.isNotEmpty() } }
        data.onEvent(DataInvoiceEvent.OnRfcChanged("MOGM-850101-XY1"))
        data.onEvent(DataInvoiceEvent.LoadTaxRegimen)
        val regime = main.waitFor { state.value.itemsTaxRegimen.firstOrNull { it.code == "612" } }
        data.onEvent(DataInvoiceEvent.OnTaxRegimenChanged(regime.code, regime.description))
        data.onEvent(DataInvoiceEvent.OnNamesChanged("Marta Elena"))
        data.onEvent(DataInvoiceEvent.OnFirstLastNameChanged("Gómez"))
        data.onEvent(DataInvoiceEvent.OnSecondLastChanged("Mora"))
        data.onEvent(DataInvoiceEvent.OnEmailChanged("marta@correo.mx"))
        data.onEvent(DataInvoiceEvent.OnPostalCodeChanged("06600"))
        assertTrue(state.value.btnContinueEnabled)
        data.onEvent(DataInvoiceEvent.OnConfirmDataInvoice)

        // Saved: the confirmation screen opens with the person's data.
        main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ConfirmationInvoiceFragment>().firstOrNull() }
        val shown = main.getViewModel<ConfirmationInvoiceViewModel>().invoiceUiState.value.dataInfoInvoice!!
        assertEquals(listOf("Marta Elena", "Gómez", "MOGM", "850101", "XY1", "Fisica", "612"),
            listOf(shown.name, shown.pathernalLastName, shown.rfc1, shown.rfc2, shown.rfc3, shown.personType, shown.regFiscal))

        // The invoice form's RFC search finds what was saved.
        val invoice = GlobalContext.get().get<GenerateInvoiceV2ViewModel>()
        invoice.onEvent(GenerateInvoiceEvent.SearchRfcInvoice("MOGM850101XY1"))
        val client = main.waitFor { invoice.invoiceUiState.value.dataInvoice?.clients?.singleOrNull() }
        assertEquals(listOf("Marta", "Elena", "Gómez", "Mora", "06600", "marta@correo.mx", "612"),
            listOf(client.firstName, client.secondName, client.paternalName, client.maternalName, client.postalCode, client.email, client.regime))
    }
}
