package mx.com.zaltavan.shoppingapp.creditv2.addCard

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardContract.AddCardActions
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardContract.AddCardStates
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.LocalBackend

/** Add card (the app's addCardModule): the number's BIN tells the card's product; a card is added with its own data. */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun binTellsTheProductAndAddingNeedsTheKey() {
        LocalBackend.start()
        val viewModel = get<AddCardViewModel>(AddCardViewModel::class.java)
        val states = mutableListOf<AddCardStates?>()
        viewModel.addCard.observeForever { states.add(it) }
        viewModel.executeAction(AddCardActions.GetBin("540000"))
        val bin = (awaitState(states, AddCardStates.OnGetBin::class.java).result as Result.Success).data.resultData
        assertEquals("L04", bin?.data?.binsInternal?.first()?.productType)
        viewModel.executeAction(AddCardActions.GetBin("411111"))
        awaitState(states, AddCardStates.OnErrorGetBin::class.java)  // an unknown BIN
        // The number and CVV go out encrypted with the remote-config checkout key: a wrong CVV is refused, the card's own adds it.
        viewModel.executeAction(AddCardActions.AddCard("5400000000001234", "999", "0830"))
        assertEquals("Los datos de la tarjeta no coinciden", awaitState(states, AddCardStates.OnErrorAddCard::class.java).result)
        viewModel.executeAction(AddCardActions.AddCard("5400000000001234", "123", "0830"))
        assertEquals(Result.Success(RuntimeEnvironment.getApplication().getString(R.string.success_add_card_alert)),
            awaitState(states, AddCardStates.OnAddCard::class.java).result)
    }
}
