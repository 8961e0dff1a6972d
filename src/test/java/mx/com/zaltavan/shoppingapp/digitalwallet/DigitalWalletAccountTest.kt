package mx.com.zaltavan.shoppingapp.digitalwallet

import android.view.View
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The legacy digital wallet: the account tab shows its row (the Realtime Database's showMedMenuV2); tapping it builds the
 * wallet screen, whose MyWallet (the enrolled wallet card's secure storage) sets up the soft-token SDK (CoreEzioSingleton),
 * and that stops in ApplicationContextHolder.setContext, whose hidden name table is empty here, like the digital card.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalWalletAccountTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        stopKoin()
    }

    @Test
    fun theWalletRowStopsInTheSoftTokenSdk() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        val account = main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }
        val row = main.waitFor { account.findViewById<View?>(R.id.rlDigitalWallet)?.takeIf { it.isShown } }
        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2.onClick", "mx.com.zaltavan.shoppingapp.digitalwallet.DigitalWalletAccountFragment.<init>") { row.performClick() }
    }
}
