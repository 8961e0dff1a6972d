package mx.com.zaltavan.shoppingapp.browse

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.android.controller.ActivityController

/** The main screen on the local backend, with a term typed into its search bar and searched. */
fun startMainAndSearch(term: String): MainActivity {
    val main = startMain().get()
    main.frSearchBar.edtHeaderSerchBar.setText(term)
    main.frSearchBar.search()
    return main
}

/** The main screen on the local backend, for a guest; its controller pauses and resumes it. */
fun startMain(): ActivityController<MainActivity> {
    stubs.backend.LocalBackend.start()
    // A first start: a guest with a new backend session (earlier tests in this JVM may have signed in or filled a bag).
    java.net.CookieHandler.setDefault(java.net.CookieManager())
    AppContext.getInstance().setLoggedIn(false)
    Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() }
    forgetComposeKoinScope()
    // The manifest's Picasso provider, which Robolectric does not start by itself.
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/**
 * Compose keeps the Koin scope it first reads (LocalKoinScope's default) for the whole JVM, while each test's application
 * starts a Koin of its own: the screens that take their view model from Koin then read this test's. Likewise the main
 * thread's UI dispatcher (AndroidUiDispatcher.Main) keeps the Choreographer of the test that made it, whose frames end
 * with that test: the screens would then draw once and never again, so this test's screens get a dispatcher of their own.
 * (The snapshot changes' notifications stay on the first dispatcher, so [waitFor] sends them itself.)
 */
fun forgetComposeKoinScope() {
    val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        .newInstance({ GlobalContext.get().scopeRegistry.rootScope })
    CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.set(LocalKoinScope, holder)
    val ui = AndroidUiDispatcher::class.java.getDeclaredConstructor(Choreographer::class.java, Handler::class.java)
        .apply { isAccessible = true }.newInstance(Choreographer.getInstance(), Handler(Looper.getMainLooper()))
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null)
    main.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(main, ui + ui.frameClock)
}

/** Runs the main looper and lays the screen out until [get] gives a value, for at most 15 s. */
fun <T> Activity.waitFor(get: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Snapshot.sendApplyNotifications()   // state written outside a composition reaches the screens (see forgetComposeKoinScope)
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The texts a view shows (its visible TextViews). */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Taps what shows [text]: the nearest view around it that takes clicks. */
fun View.tap(text: String) {
    var v: View? = showing(text)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

private fun View.showing(text: String): View? =
    if (this is TextView && visibility == View.VISIBLE && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).showing(text) } }

/** The bottom navigation's "Mi cuenta" (tapped again on its tab, it goes back to the account screen): that screen, once it shows. */
fun MainActivity.openAccountTab(): View {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 4 // "Mi cuenta"
    return waitFor { (mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }
}

/**
 * A customer (Ana, p100, by default: the stand-in tenant's auth0.customer, see stubs.auth0.Auth0Tenant) signs in as a
 * user does: the "Mi cuenta" tab's sign-in card opens the login screen, whose web login hands the credentials to the
 * app's ATG token sign-in; its result goes back to the main screen, left on that tab.
 */
fun signIn(main: MainActivity, customer: String = "p100") {
    System.setProperty("auth0.customer", customer)
    main.openAccountTab().findViewById<View>(R.id.rlGuest).performClick()
    returnFromLogin(main, shadowOf(main).nextStartedActivityForResult)
    System.clearProperty("auth0.customer")
}

/** The login screen [request] started runs and returns its result to [main]; [whileOpen] sees it before it is destroyed. */
fun returnFromLogin(main: MainActivity, request: org.robolectric.shadows.ShadowActivity.IntentForResult, whileOpen: (LoginActivity) -> Unit = {}) {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(main)
    val login = Robolectric.buildActivity(LoginActivity::class.java, request.intent).setup()
    main.waitFor { true.takeIf { login.get().isFinishing } }
    login.pause()
    shadowOf(main).receiveResult(request.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
    // Resumed as the system resumes it: onResume alone would leave its fragments (and their pages' loads) paused.
    reflector(ActivityReflector::class.java, main).performResume(false, "signIn")
    // The login's start took the alerts' container; the main screen's start, back from the login, takes it again.
    main.notificationManager.setNotificationContainer(main.getNotificationContainer())
    whileOpen(login.get())
    login.stop().destroy()
}
