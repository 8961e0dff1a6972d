package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculatorBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovementsBody
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsActions
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsStates
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.deferredPaymentsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Deferred payments (deferredPaymentsModule) against the local backend: a strategy lists the card's purchase, whose cost per term the calculator repeats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeferredPaymentsViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(deferredPaymentsModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenPurchaseIsPricedPerTerm() {
        val viewModel = get<DeferredPaymentsViewModel>(DeferredPaymentsViewModel::class.java)
        val states = mutableListOf<DeferredPaymentsStates?>()
        viewModel.deferredPayments.observeForever { states.add(it) }

        viewModel.executeAction(DeferredPaymentsActions.GetStrategies("1"))
        val strategies = (awaitState(states, DeferredPaymentsStates.OnGetStrategies::class.java).result as Result.Success)
            .data.strategiesData?.data?.strategies!!
        assertEquals(listOf("Difiere tus compras", "Agrupa tus compras"), strategies.map { it.name })

        // As the movements screen asks: the chosen strategy, then the card.
        viewModel.executeAction(DeferredPaymentsActions.GetDeferredPaymentsMovements(strategies[0].id.toString(), "1"))
        val movements = (awaitState(states, DeferredPaymentsStates.OnGetDeferredMovements::class.java).result as Result.Success)
            .data.movementsData?.data!!
        val purchase = movements.transactions!!.single()
        assertEquals("Tienda Centro" to "3250.50", purchase.store to purchase.amount)
        assertEquals(listOf(3, 6, 12), movements.plans!!.map { it.term })

        viewModel.executeAction(DeferredPaymentsActions.CalculatePayments(CreditDeferredPaymentsCalculatorBody(1,
            mutableListOf(CreditDeferredPaymentsMovementsBody(purchase.sequenceNumber.toString())))))
        val priced = (awaitState(states, DeferredPaymentsStates.OnCalculatePayments::class.java).result as Result.Success)
            .data.calculatorData?.data!!
        assertEquals("3250.50", priced.deferredAmount)
        assertEquals(purchase.compareTerms.terms!!.map { it.plan to it.monthlyAmount }, priced.compareTerms!!.map { it.plan to it.monthlyAmount })
    }
}
