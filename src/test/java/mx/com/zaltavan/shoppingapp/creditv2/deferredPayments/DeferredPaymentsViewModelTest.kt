package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculatorBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovementsBody
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsActions
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsStates
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsViewModel
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsActions
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsStates
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.cardMovementsModule
import mx.com.zaltavan.shoppingapp.di.deferredPaymentsModule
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
import java.util.Base64

/** Deferred payments (deferredPaymentsModule) against the local backend: a strategy lists the card's purchase, whose cost per term the
 *  calculator repeats; sending its deferral gives a folio and voucher, and the card's movements show the plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeferredPaymentsViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(deferredPaymentsModule, cardMovementsModule)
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

        // Sent as the term screen sends a grouped strategy: the purchase (each starts on the last plan) at 6 months, for the calculated amount.
        viewModel.executeAction(DeferredPaymentsActions.GetCardDetails("1"))
        viewModel.setCard((awaitState(states, DeferredPaymentsStates.OnGetCardDetails::class.java).result as Result.Success).data.cardDetails?.data!!)
        viewModel.saveStrategySelected(strategies[1])
        purchase.termSelected = movements.plans!!.last()
        viewModel.saveSelectedMovements(mutableListOf(purchase))
        viewModel.executeAction(DeferredPaymentsActions.SendDeferredPayments(true, "6", priced.deferredAmount))
        val sent = (awaitState(states, DeferredPaymentsStates.OnValidateDeferredPayments::class.java).result as Result.Success)
            .data.validationData?.data!!
        assertTrue(sent.folio, sent.folio.startsWith("DIF") && String(Base64.getDecoder().decode(sent.voucher)).startsWith("%PDF"))

        val cardMovements = get<CardMovementsViewModel>(CardMovementsViewModel::class.java)
        val movementStates = mutableListOf<CardMovementsStates?>()
        cardMovements.cardMovements.observeForever { movementStates.add(it) }
        cardMovements.executeAction(CardMovementsActions.GetMovements("1", "A"))
        val shown = (awaitState(movementStates, CardMovementsStates.OnGetCardMovements::class.java).result as Result.Success)
            .data.movements?.data!!.transactions.first()
        assertEquals(listOf("Tienda Centro", "DIFERIDO A 6 MESES"), listOf(shown.store, shown.promotion))
    }
}
