package mx.com.zaltavan.shoppingapp.giftregistryv2

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.result.Credentials
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.util.Base64
import java.util.Date
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GuestListPrincipalScreenFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewModel
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner's guest list: Ana opens her wedding registry's guests and sees them with their answers counted. */
@RunWith(RobolectricTestRunner::class)
class GuestListTest {

    @After
    fun tearDown() {
        PropertiesManager.getInstance().removeProperty(PropertiesManager.StoredProperty.ProfileId)
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun ownerSeesTheRegistrysGuests() {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestKeyStore.install()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Ana signs in: the login screen's view model with what the hosted Auth0 page hands back (a JWT for profile p100).
        val expires = System.currentTimeMillis() / 1000 + 3600
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val token = b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"p100","exp":$expires}""".toByteArray()) + ".sig"
        val login = GlobalContext.get().get<LoginViewModel>()
        login.OnSuccessLoginAuth0(Credentials(token, token, "Bearer", "refresh-ana", Date(expires * 1000), "openid"))
        await { login.result.value == LoginViewState.GoToEndProcess }

        // The registry links' route ("listadeinvitados" of event 50001): her events are fetched, then its guest list opens.
        LogicViewsManager().requestGoToDeepLinksGR(Bundle().apply {
            putString("IDENTIFIER", "50001"); putString("GO_TO_FRAGMENT_GR", "listadeinvitados") })
        var names = emptyList<String>()
        await {
            val list = main.mTabStacker.currentTopFragment.takeIf { it is GuestListPrincipalScreenFragment }?.view
                ?.findViewById<RecyclerView>(R.id.recycler_guest)
            list?.measure(1080, 1920); list?.layout(0, 0, 1080, 1920)
            names = list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name)?.text?.toString() } }.orEmpty()
            names.size == 3
        }
        assertEquals(listOf("Marta Ruiz", "Jorge Salas", "Elena Vidal"), names)
        assertEquals("3", main.findViewById<TextView>(R.id.txtInvited).text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.txtConfirmated).text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.txtPending).text.toString())
    }
}
