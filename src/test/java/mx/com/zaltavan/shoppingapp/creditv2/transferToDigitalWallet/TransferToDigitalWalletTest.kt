package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardActions
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardStates
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardViewModel
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletContract.TransfersToWalletActions
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletContract.TransfersToWalletStates
import mx.com.zaltavan.shoppingapp.di.detailCardModule
import mx.com.zaltavan.shoppingapp.di.transfersToWallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Transfer of a card's wallet balance to the digital wallet (transfersToWallet, detailCardModule) against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferToDigitalWalletTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(detailCardModule, transfersToWallet)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cardWalletBalanceMovesToTheDigitalWallet() {
        val detail = get<DetailCardViewModel>(DetailCardViewModel::class.java)
        val detailStates = mutableListOf<DetailCardStates?>()
        detail.detailCard.observeForever { detailStates.add(it) }
        fun cardWallet() = detail.executeAction(DetailCardActions.GetCardMed("1")).let {
            (awaitState(detailStates, DetailCardStates.OnGetCardMed::class.java).result as Result.Success).data.cardMed?.data!!
        }
        fun digitalWallet() = detail.executeAction(DetailCardActions.GetMed).let {
            (awaitState(detailStates, DetailCardStates.OnGetMed::class.java).result as Result.Success).data.med?.data!!.balanceToDate!!.toDouble()
        }
        val wallet = cardWallet()
        assertTrue(wallet.isTransferAllowed)
        val before = digitalWallet()

        val viewModel = get<TransfersToWalletViewModel>(TransfersToWalletViewModel::class.java)
        val states = mutableListOf<TransfersToWalletStates?>()
        viewModel.transfer.observeForever { states.add(it) }
        viewModel.executeAction(TransfersToWalletActions.DoTransfer("1", wallet.cardType))
        val done = (awaitState(states, TransfersToWalletStates.OnTransfer::class.java).result as Result.Success).data.transferResponse.data!!
        assertEquals(wallet.balanceToDate, done.amount)

        assertEquals(before + wallet.balanceToDate.toDouble(), digitalWallet(), 0.001)
        val after = cardWallet()
        assertEquals(0.0, after.balanceToDate.toDouble(), 0.0)
        assertFalse(after.isTransferAllowed)
        // Nothing left to move: the transfer is refused.
        viewModel.executeAction(TransfersToWalletActions.DoTransfer("1", wallet.cardType))
        assertTrue(awaitState(states, TransfersToWalletStates.OnTransfer::class.java).result is Result.Error)
    }
}
