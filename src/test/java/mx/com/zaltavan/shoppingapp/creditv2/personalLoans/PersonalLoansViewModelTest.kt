package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Locale
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.data.personaldataloans.SourceDataPersonalLoansModel
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansViewModel
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.di.personalLoansModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Personal loans (personalLoansModule) against the local backend: the offer comes from the card's credit, and a loan taken uses it up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalLoansViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(personalLoansModule)
    }

    @After
    fun tearDown() = stopKoin()

    /** Runs [action] and waits for the [type] state on [live] (observed after the action's Loading, so no earlier result counts). */
    private fun <T : PersonalLoansStates> PersonalLoansViewModel.perform(action: PersonalLoansActions, live: LiveData<PersonalLoansStates>, type: Class<T>): T {
        var state: PersonalLoansStates? = null
        val observer = Observer<PersonalLoansStates> { state = it }
        executeAction(action)
        live.observeForever(observer)
        idleUntil { type.isInstance(state) }
        live.removeObserver(observer)
        return type.cast(state ?: throw AssertionError("no $type"))!!
    }

    @Test
    fun loanOfferIsTakenAndPaidOut() {
        val viewModel = get<PersonalLoansViewModel>(PersonalLoansViewModel::class.java)
        fun offer() = (viewModel.perform(PersonalLoansActions.GetRequestCheckPersonalLoanCard("1"), viewModel.checkPersonalLoanCard,
            PersonalLoansStates.OnGetCheckPersonalLoanCard::class.java).result as Result.Success).data.data!!
        val before = offer()
        assertTrue(before.otbPrestamo!!.toDouble() in 5000.0..before.limiteCreditoDisp!!.toDouble())
        val plan = before.plazos!!.first { it.plazo == "12" }

        val calculated = viewModel.perform(PersonalLoansActions.GetRequestLoanCalculation(LoanCalculationModel("5000", plan.factor)),
            viewModel.loanCalculation, PersonalLoansStates.OnGetLoanCalculation::class.java).result
        val monthly = String.format(Locale.ROOT, "%.2f", 5000 * plan.factor!!.toDouble())
        assertEquals(monthly, (calculated as Result.Success).data.data.montoMensualidad)

        val loan = viewModel.perform(PersonalLoansActions.GetRequestValidatePersonalLoans(ValidatePersonalLoanModel("1", "ZALTAVAN", "POKET-ZALTAVAN", "0039",
            SourceDataPersonalLoansModel(plazo = "12", idPlan = plan.idPlan, factor = plan.factor, importePrestamo = "5000",
                cuentaSpeiBancoDestino = CreditUtilities.encrypt("072180009876543210"), nombreBanco = "BANORTE"))),
            viewModel.validatePersonalLoans, PersonalLoansStates.OnGetValidatePersonalLoans::class.java).result
        assertEquals(monthly, (loan as Result.Success).data.data.pagoMensual)
        assertTrue(loan.data.data.claveRastreo!!.isNotEmpty())

        val after = offer()
        assertEquals(before.limiteCreditoDisp!!.toDouble() - 5000, after.limiteCreditoDisp!!.toDouble(), 0.001)
        assertEquals(before.numPrestamosHoy!!.toInt() + 1, after.numPrestamosHoy!!.toInt())
        val spei = viewModel.perform(PersonalLoansActions.GetListSpei("1"), viewModel.loanCalculation, PersonalLoansStates.OnGetListSpei::class.java).result
        assertEquals("BANORTE", spei!!.first { CreditUtilities.decrypt(it.clabe) == "072180009876543210" }.name)
    }
}
