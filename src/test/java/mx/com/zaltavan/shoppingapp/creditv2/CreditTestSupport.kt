package mx.com.zaltavan.shoppingapp.creditv2

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts Koin with the credit network and data modules, what the shell's appModule provides to them, and [extra]. */
fun startCreditKoin(vararg extra: Module) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(listOf(networkDataSourceModule, domainDataModule, commonModule, selCommonDataSourceModule) + extra +
            module { single { AppUtils(androidContext()) }; single(named("firebase.util")) { FirebaseManager() } })
    }
}

/** Runs the main looper until [done] holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits until [states] holds a [type] state, returns the last one and clears [states]. */
fun <S, T : S> awaitState(states: MutableList<S>, type: Class<T>): T {
    idleUntil { states.any { type.isInstance(it) } }
    return type.cast(states.lastOrNull { type.isInstance(it) } ?: throw AssertionError(states.toString()))!!.also { states.clear() }
}

/** A [customer] (Ana by default) signs in on the main screen and opens the "Mi Crédito" tab: the landing, once it lists the cards (or, with none, offers one). */
fun openCreditTab(customer: String = "p100"): MainActivity {
    val main = startMain().get()
    signIn(main, customer)
    // Her landing's one-time tips were seen before: their dialog is one static instance, made with the first test's activity.
    main.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE).edit().putBoolean("SHOW_MESSAGE", false).apply()
    main.goToCreditTab(true)
    main.waitFor { main.findViewById<RecyclerView>(R.id.rv_list_credit_cards)?.takeIf { it.childCount > 0 ||
        main.findViewById<View>(R.id.cv_credit_add_request_card).isShown || main.findViewById<View>(R.id.cv_credit_resume_request_card).isShown } }
    // Over it, once per sign-in, its anti-fraud tips: closed with a finger on their close mark, as the customer does.
    tapInWindow(antiFraudTips(main).rootView.findViewById(R.id.iv_close))
    main.waitFor { true.takeIf { main.supportFragmentManager.findFragmentByTag("AntiFraudInfoBottomSheetFragment") == null } }
    return main
}

/** The credit landing's anti-fraud tips sheet, once it shows (once per sign-in): its "Entendido" button, at its foot. */
fun antiFraudTips(main: MainActivity): View = main.waitFor {
    (main.supportFragmentManager.findFragmentByTag("AntiFraudInfoBottomSheetFragment") as? androidx.fragment.app.DialogFragment)
        ?.dialog?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_entendido)?.takeIf { it.isShown } }

/** The credit tab with Ana's card tapped: the card detail, once its details have filled the action buttons. */
fun openCardDetail(): MainActivity {
    val main = openCreditTab()
    main.findViewById<RecyclerView>(R.id.rv_list_credit_cards).getChildAt(0).findViewById<View>(R.id.cv_credit_card_item).performClick()
    main.waitFor { main.findViewById<RecyclerView>(R.id.rv_detail_card_action_buttons)?.takeIf { it.childCount > 0 } }
    return main
}

/** The card detail ([openCardDetail]) with its action button [name] tapped. */
fun openCardAction(name: String): MainActivity = openCardDetail().also { it.findViewById<View>(R.id.rv_detail_card_action_buttons).tap(name) }

/** The [type] screen that [main] started (the intent the app sends), set up as the system would start it. */
fun <A : Activity> MainActivity.openStarted(type: Class<A>): A {
    val intent = waitFor { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Lays [view]'s window out again where a change since the last pass left it waiting for one (at the size it has). */
private fun settle(view: View) {
    val root = view.rootView
    if (root.isLayoutRequested && root.width > 0) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }
}

/** The texts of the row [value] stands in, once laid out: its label then itself, side by side (the label to its left). */
fun labelled(value: View): List<String> {
    settle(value)
    val row = value.parent as android.view.ViewGroup
    val label = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it !== value && it is android.widget.TextView && it.isShown }
    val at = IntArray(2).also { value.getLocationOnScreen(it) }
    val labelAt = IntArray(2).also { label?.getLocationOnScreen(it) }
    val apart = label == null || labelAt[0] + label.width > at[0] || labelAt[1] + label.height <= at[1] || at[1] + value.height <= labelAt[1]
    if (apart) println("labelled: ${(value as android.widget.TextView).text} at ${at.toList()} ${value.width}x${value.height} in ${row.javaClass.simpleName}; " +
        "label ${(label as? android.widget.TextView)?.text} at ${labelAt.toList()} ${label?.width}x${label?.height}")
    return if (apart) listOf((value as android.widget.TextView).text.toString())
    else listOf((label as android.widget.TextView).text.toString(), (value as android.widget.TextView).text.toString())
}

/**
 * [view] brought to the middle of each list or pane it scrolls in, as laid out now (as a finger scrolls to it), its lists
 * at rest (a list still settling takes a finger's touch as a stop), ready for a tap; it says when it is under 48dp high.
 */
fun onScreen(view: View): View {
    val at = IntArray(2)
    generateSequence(view.parent as? View) { it.parent as? View }.forEach { pane ->
        (pane as? RecyclerView)?.stopScroll()
        if (!pane.canScrollVertically(1) && !pane.canScrollVertically(-1)) return@forEach
        view.getLocationInWindow(at)
        val middle = at[1] + view.height / 2
        pane.getLocationInWindow(at)
        pane.scrollBy(0, middle - at[1] - pane.height / 2)
    }
    if (view.height < 48 * view.resources.displayMetrics.density) throw AssertionError("under 48dp: ${view.height}px")
    return view
}

/** Whether [lower] is laid out under [upper] on the screen (its top at or below the other's bottom). */
fun below(lower: View, upper: View): Boolean {
    settle(lower)
    val a = IntArray(2).also { lower.getLocationOnScreen(it) }
    val b = IntArray(2).also { upper.getLocationOnScreen(it) }
    return a[1] >= b[1] + upper.height
}
