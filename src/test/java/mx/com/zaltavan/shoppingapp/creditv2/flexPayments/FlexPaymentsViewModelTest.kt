package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.app.Application
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsContract.FlexPaymentsActions
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsContract.FlexPaymentsStates
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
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

/** Flexible payments against the local backend: a term offered on the card's balance is chosen, and the card then shows the plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlexPaymentsViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenPlanIsStoredOnTheCard() {
        val viewModel = FlexPaymentsViewModel(FlexPaymentsPresenter(FlexPaymentsInteractor(
            get(FlexPaymentsService::class.java), get(CreditCacheManager::class.java), get(DetailCardService::class.java))))
        val states = mutableListOf<FlexPaymentsStates?>()
        viewModel.flexPayments.observeForever { states.add(it) }
        fun <T : FlexPaymentsStates> await(type: Class<T>): T {
            idleUntil { states.any { type.isInstance(it) } }
            return type.cast(states.lastOrNull { type.isInstance(it) } ?: throw AssertionError(states.toString()))!!.also { states.clear() }
        }
        fun flexPayments() = viewModel.executeAction(FlexPaymentsActions.GetCardDetails("1")).let {
            (await(FlexPaymentsStates.OnGetCardDetails::class.java).result as Result.Success).data.cardDetails?.data?.flexPayments!!
        }

        val offer = flexPayments()
        assertEquals("2", offer.status)
        val term = offer.months!!.first { it.termId == "6" }
        // As the calculator screen does: the balance times the term's factor, rounded.
        val payToMonth = Math.rint(offer.currentBalance!!.amount.replace("$", "").replace(",", "").toDouble() * term.factor!!.toDouble())

        viewModel.executeAction(FlexPaymentsActions.EndFlexPayment("6", "1", payToMonth.toString()))
        val ended = await(FlexPaymentsStates.OnEndFlexPayment::class.java).result
        assertTrue(ended.toString(), ended is Result.Success)

        val plan = flexPayments()
        assertEquals("4", plan.status)
        assertEquals(payToMonth, plan.currentBalance!!.amountToPay.replace("$", "").replace(",", "").toDouble(), 1.0)
        viewModel.executeAction(FlexPaymentsActions.EndFlexPayment("6", "1", payToMonth.toString()))
        assertTrue(await(FlexPaymentsStates.OnEndFlexPayment::class.java).result is Result.Error)
    }
}
