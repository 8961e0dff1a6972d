package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineContract.IncreaseLineActions
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineContract.IncreaseLineStates
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.increaseLineModule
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

/** Credit-line increase (increaseLineModule) against the local backend: the offered limit, once accepted, raises the available credit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncreaseLineViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(increaseLineModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptedOfferRaisesTheCreditLimit() {
        val viewModel = get<IncreaseLineViewModel>(IncreaseLineViewModel::class.java)
        val states = mutableListOf<IncreaseLineStates?>()
        viewModel.increaseLine.observeForever { states.add(it) }
        fun card() = viewModel.executeAction(IncreaseLineActions.GetCardDetails("1")).let {
            (awaitState(states, IncreaseLineStates.OnGetCardDetails::class.java).result as Result.Success).data.cardDetails?.data!!
        }
        val before = card()
        val offer = before.increaseCreditLine!!
        assertEquals(true, before.oportunitiesIncreaseCredit)

        viewModel.executeAction(IncreaseLineActions.AcceptIncreaseLine("1"))
        val accepted = (awaitState(states, IncreaseLineStates.OnAcceptIncrease::class.java).result as Result.Success).data.increaseLineDataDTO
        assertEquals(offer.initialAmount to offer.finalAmount, accepted.previousCreditLimit to accepted.newCreditLimit)

        val after = card()
        assertEquals(before.creditAvailable!!.toDouble() + offer.finalAmount!!.toDouble() - offer.initialAmount!!.toDouble(),
            after.creditAvailable!!.toDouble(), 0.001)
        assertEquals(false, after.oportunitiesIncreaseCredit)
        // The offer is used up.
        viewModel.executeAction(IncreaseLineActions.AcceptIncreaseLine("1"))
        assertTrue(awaitState(states, IncreaseLineStates.OnAcceptIncrease::class.java).result is Result.Error)
    }
}
