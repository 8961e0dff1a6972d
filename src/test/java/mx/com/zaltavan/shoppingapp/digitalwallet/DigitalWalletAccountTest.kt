package mx.com.zaltavan.shoppingapp.digitalwallet

import android.os.Bundle
import com.google.gson.JsonParser
import java.net.URL
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend
import com.squareup.picasso.PicassoProvider

/**
 * The legacy digital wallet's balance (DigitalWalletAccountPresenter over the ATG client), signed in. The screen itself
 * (DigitalWalletAccountFragment) stops in the soft-token SDK when built (MyWallet -> CoreEzioSingleton), like the digital card.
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
    fun balanceIsTheCreditServicesWallet() {
        val backend = LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Ana's ATG session on the app's own client.
        var signedIn = false
        WebServicesManager.getInstance().clientAtg.loginWithAccessToken(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { signedIn = true }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {}
        }, "tok-ana")
        awaitMain { signedIn }

        val screen = Screen()
        DigitalWalletAccountPresenter(screen).callingBalanceService(false)
        awaitMain { screen.shown != null }
        // The same wallet the credit services hold (card wallets transfer into it).
        val med = JsonParser.parseString(URL(backend.url() + "credit/mw/credit/v1/wallets/med").readText()).asJsonObject
            .getAsJsonObject("data")
        assertEquals(med.get("balanceToDate").asString to "7001000012344821", screen.shown)
    }
}
