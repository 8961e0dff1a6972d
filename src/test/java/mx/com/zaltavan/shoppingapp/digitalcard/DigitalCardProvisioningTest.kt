package mx.com.zaltavan.shoppingapp.digitalcard

import com.squareup.picasso.PicassoProvider
import com.welrotec.idp.mobile.core.IdpCore
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend

/**
 * The digital card screen, as the card detail opens it for the selected card: its soft-token setup (CoreEzioSingleton) stops
 * inside the vendor SDK before any token is provisioned. The SDK's hidden name table is empty here, so it already stops at
 * ApplicationContextHolder, ahead of the licence activation (IdpCore.configure, which refuses every code).
 */
@RunWith(RobolectricTestRunner::class)
class DigitalCardProvisioningTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        AppContext.getInstance().phisicalCardSelected = null
        stopKoin()
    }

    @Test
    fun softTokenSetupStopsInTheSdk() {
        LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AppContext.getInstance().phisicalCardSelected =
            PhisicalCardModel(DataCardDetailsDTO().apply { id = "1"; cardNumber = "5400000000001234" }, false)

        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardFragment.initView") { Robolectric.buildActivity(DigitalCardActivity::class.java).setup() }
        assertFalse(IdpCore.isConfigured())
    }
}
