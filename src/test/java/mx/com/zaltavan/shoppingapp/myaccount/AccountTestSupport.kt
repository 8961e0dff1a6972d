package mx.com.zaltavan.shoppingapp.myaccount

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain host for the account screens (MainActivity puts them on its tab stack). */
class AccountHost : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
    }
}

/** Starts the local backend and a host activity (with the manifest's Picasso provider, which Robolectric does not start). */
fun startAccountHost(): AccountHost {
    stubs.backend.LocalBackend.start()
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    return Robolectric.buildActivity(AccountHost::class.java).setup().get()
}

/** Runs the main looper until [done] holds, for at most 15 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Opens a customer's ATG session (Ana's by default) on the app's own ATG client, whose cookies the app's calls use; returns it. */
fun signIn(token: String = "tok-ana"): AtgAdapterClientController {
    var signedIn = false
    val client = WebServicesManager.getInstance().clientAtg
    client.loginWithAccessToken(object : AtgAdapterClientController.AtgAdapterClientListener {
        override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { signedIn = true }
        override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {}
    }, token)
    awaitMain { signedIn }
    return client
}
