package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import android.util.Base64
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchContract.FirstTouchActions
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchContract.FirstTouchStates
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend

/** First touch of a card (the app's firstTouchModule): the physical card's data is checked, then this device is trusted. */
@RunWith(RobolectricTestRunner::class)
class FirstTouchTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cardDataCheckedThenDeviceTrusted() {
        LocalBackend.start()
        val viewModel = get<FirstTouchViewModel>(FirstTouchViewModel::class.java)
        val states = mutableListOf<FirstTouchStates?>()
        viewModel.firstTouch.observeForever { states.add(it) }
        val card = DataCardDetailsDTO().apply {
            id = "1"
            encryptedCardNumber = Base64.encodeToString("5400000000001234".toByteArray(), Base64.NO_WRAP)
        }
        // Trust needs the card's data checked first.
        viewModel.executeAction(FirstTouchActions.CardTrust(card, ""))
        assertTrue(awaitState(states, FirstTouchStates.OnCardTrust::class.java).result is Result.Error)
        // A wrong CVV is refused; the card's CVV and expiry (MMYY) pass.
        viewModel.executeAction(FirstTouchActions.ValidateCardInfo(card, "999", "0830"))
        awaitState(states, FirstTouchStates.OnErrorValidatingCard::class.java)
        viewModel.executeAction(FirstTouchActions.ValidateCardInfo(card, "123", "0830"))
        awaitState(states, FirstTouchStates.OnValidateCard::class.java)
        viewModel.executeAction(FirstTouchActions.CardTrust(card, ""))
        assertTrue(awaitState(states, FirstTouchStates.OnCardTrust::class.java).result is Result.Success)
    }
}
