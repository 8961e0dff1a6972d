package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance

import android.app.Application
import android.util.Base64
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateBody
import mx.com.zaltavan.data.credit.cashAdvance.SourceDataCashAdvanceModel
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract.CashAdvanceActions
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract.CashAdvanceStates
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceViewModel
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.di.cardMovementsModule
import mx.com.zaltavan.shoppingapp.di.cashAdvanceModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Cash advance (cashAdvanceModule) against the local backend: it is paid to a SPEI account, lowers the available credit and shows as a movement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashAdvanceViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(cashAdvanceModule, cardMovementsModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cashAdvanceIsPaidOutAndCharged() {
        val details = get<DetailCardService>(DetailCardService::class.java)
        val movements = get<CardMovementsContract.Interactor>(CardMovementsContract.Interactor::class.java)
        val viewModel = get<CashAdvanceViewModel>(CashAdvanceViewModel::class.java)
        val states = mutableListOf<CashAdvanceStates>()
        viewModel.cashAdvance.observeForever { states.add(it) }
        fun <T : CashAdvanceStates> await(type: Class<T>): T {
            idleUntil { states.any { type.isInstance(it) } }
            return type.cast(states.lastOrNull { type.isInstance(it) } ?: throw AssertionError(states.toString()))!!.also { states.clear() }
        }
        val before = runBlocking { details.getCashDispose("POKET-SUB-DISP", "1") }.data!!
        val plan = before.plazos!!.first()

        viewModel.executeAction(CashAdvanceActions.GetValidateSpeiBank("012"))
        val bank = (await(CashAdvanceStates.OnGetValidateSpeiBank::class.java).result as Result.Success).data.data?.nombreBanco
        assertEquals("BBVA MEXICO", bank)

        viewModel.executeAction(CashAdvanceActions.PostCalculateCashAdvance(CashAdvanceCalculateBody("1000", plan.tasaPrestamo)))
        val fee = (await(CashAdvanceStates.OnPostCalculateCashAdvance::class.java).result as Result.Success).data.data
        assertEquals("50.00", fee.subTotalComision)
        assertEquals("8.00", fee.ivaComision)
        viewModel.setcardCalculate(fee)

        viewModel.executeAction(CashAdvanceActions.PostValidateCashAdvance(ValidateCashAdvanceModel("1", "ZALTAVAN", "POKET-SUB-DISP",
            SourceDataCashAdvanceModel(plazo = plan.plazo, idPlan = plan.idPlan, factor = plan.factor, importeDisposicion = "1000",
                cuentaSpeiBancoDestino = CreditUtilities.encrypt("012180001234567891"), nombreBanco = bank))))
        val key = (await(CashAdvanceStates.OnPostValidateCashAdvance::class.java).result as Result.Success).data.data.claveRastreo!!

        viewModel.executeAction(CashAdvanceActions.GetVoucherCashAdvance(key))
        val voucher = (await(CashAdvanceStates.OnGetVoucher::class.java).result as Result.Success).data.data.voucher
        assertTrue(String(Base64.decode(voucher, Base64.DEFAULT), Charsets.ISO_8859_1).contains(key))

        val after = runBlocking { details.getCashDispose("POKET-SUB-DISP", "1") }.data!!
        assertEquals(before.importeDisponibleDisposicion!!.toDouble() - 1058.0, after.importeDisponibleDisposicion!!.toDouble(), 0.001)
        val last = (runBlocking { movements.getCardMovements("1", "current") } as Result.Success).data.data!!.transactions.last()
        assertEquals(Triple("D", "DISP EFE MI CREDITO", "1058.00"), Triple(last.transactionType, last.promotion, last.amount))

        // The account paid to is listed for the card (its CLABE encrypted, as sent) until it is deleted.
        viewModel.executeAction(CashAdvanceActions.GetListSpei("1"))
        val listed = await(CashAdvanceStates.OnGetListSpei::class.java).result!!.first { CreditUtilities.decrypt(it.clabe) == "012180001234567891" }
        assertEquals("BBVA MEXICO", listed.name)
        viewModel.executeAction(CashAdvanceActions.DeleteSpei("1", listed.clabe!!))
        assertTrue(await(CashAdvanceStates.OnDeleteSpei::class.java).result is Result.Success)
        viewModel.executeAction(CashAdvanceActions.GetListSpei("1"))
        assertFalse(await(CashAdvanceStates.OnGetListSpei::class.java).result!!.any { it.clabe == listed.clabe })
    }
}
