package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.openAccountTab
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment

private val changedConfig = mutableSetOf<String>()

@Suppress("UNCHECKED_CAST")
private fun configDefaults() = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
    .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

/** A remote config value, as the console would set it (read after the app has set its defaults); [resetRemoteConfig] puts the empty default back. */
fun setRemoteConfig(key: String, value: String) {
    synchronized(configDefaults()) { configDefaults()[key] = value }
    changedConfig += key
}

fun resetRemoteConfig() {
    synchronized(configDefaults()) { changedConfig.forEach { configDefaults()[it] = "" } }
    changedConfig.clear()
}

/** The main screen's customer signs in as the login screen leaves her (Marta by default), with her Auth0 session for the Apigee calls. */
fun MainActivity.signInAs(token: String = "tok-marta", profileId: String = "p102") {
    mx.com.zaltavan.shoppingapp.browse.signIn(this, profileId)
    saveAuth0Credentials(token, profileId)
}

/** The first start's location prompt, which the user declines (else its dialog stays the screen's first shown fragment). */
fun MainActivity.declineLocationPrompt() {
    val prompt = { supportFragmentManager.findFragmentByTag("DynatracePermissionView") as DialogFragment? }
    waitFor { prompt() }.requireDialog().findViewById<View>(R.id.btn_deny_permission).performClick()
    waitFor { true.takeIf { prompt() == null } }
}

/** The bottom navigation's "Mi cuenta" ([openAccountTab]), then [option] (an entry of the account screen). */
fun MainActivity.openAccountOption(option: Int) {
    openAccountTab().findViewById<View>(option).performClick()
}

/** "Mi cuenta" -> "Mis compras" (the My purchases screens on): the list of the customer's purchases, once it shows [text]. */
fun MainActivity.openPurchases(text: String): RecyclerView {
    setRemoteConfig("miscomprasSBB", "true")
    openAccountOption(R.id.rlOrders)
    return waitFor { openedPurchases()?.takeIf { text in it.texts() } }
}

/** The purchases list of the "Mis compras" screen that is open, if one is. */
fun MainActivity.openedPurchases(): RecyclerView? = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    .filterIsInstance<MyShoppingsFragment>().firstOrNull()?.view?.findViewById(R.id.shoppingRecycler)

/** Taps the row of [list] that shows all of [texts]. */
fun MainActivity.tapRow(list: RecyclerView, vararg texts: String) =
    waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts.all { it in row.texts() } } }.performClick()

/** The view of the screen on top of the tab stack once it is an [F] and shown. */
inline fun <reified F : Fragment> MainActivity.top(): View =
    waitFor { (mTabStacker.currentTopFragment as? F)?.view?.takeIf { it.isAttachedToWindow } }
