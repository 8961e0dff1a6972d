package stubs.backend

import android.app.Application
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.params.credit2.CardPaymentParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.payCard.PayCardService
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardInteractor
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.cardMovementsModule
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

/** The credit Retrofit services of networkDataSourceModule against the local backend: a payment shows in the movements. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditBackendTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(cardMovementsModule)
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T> ok(result: Result<T>): T = (result as Result.Success<T>).data

    private fun pesos(amount: String) = amount.replace("$", "").replace(",", "").toDouble()

    @Test
    fun aPaymentShowsInTheCardMovements() = runBlocking {
        val payCard = PayCardInteractor(get(PayCardService::class.java), get(CreditCacheManager::class.java))
        val movements: CardMovementsContract.Interactor = get(CardMovementsContract.Interactor::class.java)

        val before = ok(movements.getCardMovements("1", "current")).data!!
        val paid = ok(payCard.doCardPayment(CardPaymentParams().apply { amount = "250.50"; destination?.id = 1 }))
        assertEquals(true, paid.data?.applied)
        val after = ok(movements.getCardMovements("1", "current")).data!!
        assertEquals(before.transactions.size + 1, after.transactions.size)
        assertEquals(pesos(before.debits) + 250.50, pesos(after.debits), 0.001)   // debits: the payments' total
        assertEquals(before.currentBalance.toDouble() - 250.50, after.currentBalance.toDouble(), 0.001)
        assertTrue(payCard.doCardPayment(CardPaymentParams().apply { amount = "999999"; destination?.id = 1 }) is Result.Error)
    }
}
