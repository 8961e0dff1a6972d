package mx.com.zaltavan.shoppingapp.digitalwallet

import android.os.Bundle
import android.view.View
import com.google.gson.JsonParser
import java.net.URL
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend

/**
 * The legacy digital wallet: the account tab shows its row (the Realtime Database's showMedMenuV2), and its balance
 * (DigitalWalletAccountPresenter over the ATG client) is the credit services' wallet. The screen the row opens
 * (DigitalWalletAccountFragment) stops in the soft-token SDK when built (MyWallet -> CoreEzioSingleton ->
 * ApplicationContextHolder's hidden name table), like the digital card.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalWalletAccountTest {

    /** What the wallet screen is told to show. */
    private class Screen : DigitalWalletAccountView {
        var shown: Pair<String, String>? = null
        override fun setInfoWallet(balance: String, cardNumber: String) { shown = balance to cardNumber }
        override fun setErrorWallet(account: String) { shown = "--" to account }
        override fun goBack() {}
        override fun goToOtherFragment(fragment: BaseFragment?, params: Bundle?, path: String?, addToBackstack: Boolean) {}
        override fun showProgressDialog(message: String?) {}
        override fun hideProgressDialog() {}
        override fun showDoneAlertNotification(message: String?, labelRes: Int) {}
        override fun showWarningAlertNotification(message: String?) {}
        override fun showErrorAlertNotification(message: String?) {}
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun accountTabShowsTheWalletRowAndItsBalanceIsTheCreditServicesWallet() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        main.redirectMyAccount()
        val account = main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }
        main.waitFor { account.findViewById<View>(R.id.rlDigitalWallet).takeIf { it.isShown } }

        val screen = Screen()
        DigitalWalletAccountPresenter(screen).callingBalanceService(false)
        awaitMain { screen.shown != null }
        // The same wallet the credit services hold (card wallets transfer into it).
        val med = JsonParser.parseString(URL(LocalBackend.start().url() + "credit/mw/credit/v1/wallets/med").readText()).asJsonObject
            .getAsJsonObject("data")
        assertEquals(med.get("balanceToDate").asString to "7001000012344821", screen.shown)
        controller.pause().stop().destroy()
    }
}
