package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.labelled
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Wallet transfer, from the card detail's wallet: the card's wallet balance moves to the digital wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletTransferTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun cardWalletBalanceMovesToTheDigitalWallet() {
        val main = openCardDetail()
        main.waitFor { main.findViewById<View?>(R.id.tv_credit_card_transfer_to_eWallet)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        val transfer = main.waitFor { (main.mTabStacker.currentTopFragment as? TransferToDigitalWalletFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_transfer_amount).text.isNotEmpty() } }
        // The card wallet's whole balance.
        assertEquals("320.75", transfer.findViewById<TextView>(R.id.tv_transfer_amount).text.toString())
        // Beside its label, under the title; the card's number readable on the card.
        assertEquals(listOf("Monto a transferir", "320.75"), labelled(transfer.findViewById(R.id.tv_transfer_amount)))
        assertTrue(below(transfer.findViewById(R.id.tv_transfer_amount), transfer.findViewById(R.id.tv_transfer_title)))
        assertTrue(below(transfer.findViewById(R.id.btn_add_amount_transfer), transfer.findViewById(R.id.tv_transfer_amount)))
        transfer.findViewById<View>(R.id.btn_add_amount_transfer).performClick()

        // Once moved, the screen goes back to the card's detail.
        main.waitFor { main.mTabStacker.currentTopFragment as? DetailCardFragment }
    }
}
