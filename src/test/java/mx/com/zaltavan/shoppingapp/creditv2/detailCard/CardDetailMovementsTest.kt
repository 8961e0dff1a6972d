package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsActions
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsStates
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsViewModel
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardActions
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardStates
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.cardMovementsModule
import mx.com.zaltavan.shoppingapp.di.detailCardModule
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

/** Card detail and its movements (detailCardModule, cardMovementsModule) against the local backend's credit account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDetailMovementsTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(detailCardModule, cardMovementsModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun detailBalanceIsTheMovementsCharges() {
        val detail = get<DetailCardViewModel>(DetailCardViewModel::class.java)
        val detailStates = mutableListOf<DetailCardStates?>()
        detail.detailCard.observeForever { detailStates.add(it) }
        detail.executeAction(DetailCardActions.GetCardDetails("1"))
        val card = (awaitState(detailStates, DetailCardStates.OnGetCardDetails::class.java).result as Result.Success)
            .data.cardDetails?.data!!

        val movements = get<CardMovementsViewModel>(CardMovementsViewModel::class.java)
        val states = mutableListOf<CardMovementsStates?>()
        movements.cardMovements.observeForever { states.add(it) }
        movements.executeAction(CardMovementsActions.GetMovements(card.id!!, "A"))
        val data = (awaitState(states, CardMovementsStates.OnGetCardMovements::class.java).result as Result.Success)
            .data.movements?.data!!

        // The account's first charge, then: balance = charges - payments, as the detail shows it.
        val first = data.transactions.first()
        assertEquals(listOf("D", "Tienda Centro", "3250.50"), listOf(first.transactionType, first.store, first.amount))
        assertEquals(data.currentBalance, card.currentBalance)
        assertEquals(data.debits.toDouble() - data.credits.toDouble(), card.currentBalance!!.toDouble(), 0.001)

        // An unknown card: the detail screen gets its error state.
        detail.executeAction(DetailCardActions.GetCardDetails("99"))
        awaitState(detailStates, DetailCardStates.ErrorScreen::class.java)
    }
}
