package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.app.Application
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.payCard.PayCardService
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract.PayCardActions
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract.PayCardStates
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

/** Pay card: a debit card is added, listed and used to pay the credit card, against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayCardViewModelTest {

    @Before
    fun setUp() {
        // Other tests point credit.url at their own servers; this one uses the local backend's credit routes.
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedDebitCardPaysTheCreditCard() {
        val cache = get<CreditCacheManager>(CreditCacheManager::class.java)
        val viewModel = PayCardViewModel(PayCardPresenter(PayCardInteractor(get(PayCardService::class.java), cache), cache))
        val states = mutableListOf<PayCardStates?>()
        viewModel.payCard.observeForever { states.add(it) }
        fun <T : PayCardStates> await(type: Class<T>): T {
            idleUntil { states.any { type.isInstance(it) } }
            return type.cast(states.lastOrNull { type.isInstance(it) } ?: throw AssertionError(states.toString()))!!.also { states.clear() }
        }

        viewModel.executeAction(PayCardActions.AddDebitCard(AddressDebitCardsParams(city = "CDMX"),
            AddDebitCardCredit2Params(cardNumber = "4152313400004321", nickname = "Nómina")))
        val added = await(PayCardStates.OnAddDebitCard::class.java).result
        assertTrue(added.toString(), added is Result.Success)
        assertEquals("4321", (added as Result.Success).data.addDebitData.data?.shortCardNumber)

        viewModel.executeAction(PayCardActions.GetDebitCards)
        val cards = (await(PayCardStates.OnGetDebitCards::class.java).result as Result.Success).data.debitCards.data?.debitCards.orEmpty()
        val card = cards.first { it.shortCardNumber == "4321" }

        viewModel.executeAction(PayCardActions.DoCardPayment("100.00", card, "1", "1228", "123"))
        val paid = (await(PayCardStates.OnCardPayment::class.java).result as Result.Success).data.paymentData.data
        assertEquals("100.00", paid?.amount)
        assertEquals(6, paid?.authorization?.length)
    }
}
