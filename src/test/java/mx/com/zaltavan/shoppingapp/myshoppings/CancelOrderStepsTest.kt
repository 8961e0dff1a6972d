package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0.CancelOrderStep0Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2.CancelOrderStep2Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cancel from the tracking screen (a purchase's row in "Mi cuenta" -> "Mis compras"): an order of two items lists both (step 0), both (ticked by finger) or only the first are chosen and step 1 shows each of them, a reason is picked (step 1),
 * the cancellation is confirmed (step 2) and the result (step 3) shows the reason given and the refunded amount; its "Ir a mis compras" opens "Mis compras".
 */
@RunWith(RobolectricTestRunner::class)
class CancelOrderStepsTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    /** The view of the step on top of the tab stack, once it is shown. */
    private inline fun <reified T : Fragment> MainActivity.step(): View =
        waitFor { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view?.takeIf { it.isAttachedToWindow } }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun cancelsBothItemsOfTheOrderWithAReason() {
        val controller = startMain()
        val main = controller.get()
        // Step 0: both lines of the order; "select all", then continue.
        val step0 = main.openStep0()
        // The screen reads the heading, the lines, then "Continuar".
        val top = listOf(R.id.tv_select_multi, R.id.rv_multi_items, R.id.btn_continue_payments_gray)
            .map { IntArray(2).also(step0.findViewById<View>(it)::getLocationOnScreen)[1] }
        assertTrue(top.toString(), top.zipWithNext().all { (a, b) -> a < b })
        // Both lines ticked with a finger: step 1 shows both.
        val lines = step0.findViewById<RecyclerView>(R.id.rv_multi_items)
        for (i in 0 until 2) tap(main, lines.getChildAt(i).findViewById(R.id.checkbox_item))
        main.confirmWithAReason(step0, 2, "$1,198.00")   // $499 + $699
        // "Ir a mis compras" (a finger's tap): "Mis compras", where the order's two lines (the newest rows) read "Cancelado el …".
        tap(main, main.step<CancelOrderStep3ResultFragment>().findViewById(R.id.btn_continue_payments))
        main.top<MyPurchasesFragment>()
        val list = main.waitFor { main.openedPurchases() }
        main.waitFor { (0 until 2).map { list.getChildAt(it)?.texts().orEmpty() }.takeIf { rows -> rows.all { "Cancelado el" in it } } }
        controller.pause().stop().destroy()
    }

    @Test
    fun cancelsOnlyTheFirstItem() {
        val controller = startMain()
        val main = controller.get()
        // Step 0: only the first line ticked (the shirt); "Continue" shows for it.
        val step0 = main.openStep0()
        step0.findViewById<RecyclerView>(R.id.rv_multi_items).getChildAt(0).findViewById<View>(R.id.checkbox_item).performClick()
        main.waitFor { step0.findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown } }
        main.confirmWithAReason(step0, 1, "$499.00")   // the shirt alone, not the order
        controller.pause().stop().destroy()
    }

    @Test
    fun editsTheChoiceFromTheChosenLinesSheet() {
        val controller = startMain()
        val main = controller.get()
        // Five lines, all chosen: step 1 shows four and "+1", whose sheet (tapped with a finger) offers "Editar": back to step 0.
        val step0 = main.openStep0("100101", "100102", "100301", "200101", "100201")
        tap(main, step0.findViewById(R.id.tv_select_multi))
        tap(main, main.waitFor { step0.findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown } })
        val step1 = main.step<CancelOrderStep1Fragment>()
        tap(main, main.waitFor { step1.findViewById<TextView>(R.id.more_items).takeIf { it.isShown && it.text == "+1" } })
        val sheet = main.waitFor { (main.supportFragmentManager.findFragmentByTag("BottomSheetSelectedCancelItem") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        val edit = sheet.findViewById<TextView>(R.id.editor_selected_items)
        assertEquals("Editar", edit.text.toString())
        tapInWindow(edit)
        val again = main.step<CancelOrderStep0Fragment>()
        main.waitFor { again.findViewById<RecyclerView?>(R.id.rv_multi_items)?.takeIf { it.childCount == 5 } }
        // All five cancelled (their stock back for the other tests): ticked all again where the choice came back empty.
        val all = again.findViewById<TextView>(R.id.tv_select_multi)
        if (all.text == main.getString(R.string.cancellations_selection_items)) tap(main, all)
        tap(main, main.waitFor { again.findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown } })
        val reasons = main.waitFor { main.step<CancelOrderStep1Fragment>().findViewById<RecyclerView?>(R.id.rv_reasons)?.takeIf { it.childCount == 2 } }
        tap(main, reasons.getChildAt(0).findViewById(R.id.reason_radio))
        tap(main, main.waitFor { main.step<CancelOrderStep1Fragment>().findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown } })
        tap(main, main.step<CancelOrderStep2Fragment>().findViewById(R.id.btn_continue_payments))
        main.step<CancelOrderStep3ResultFragment>()
        controller.pause().stop().destroy()
    }

    /** Marta's order of [skus] (an Oxford shirt and chinos), from its purchase's tracking: cancel step 0, once it lists every line. */
    private fun MainActivity.openStep0(vararg skus: String = arrayOf("100101", "100301")): View {
        signInAs()
        placeOrder(*skus)
        tapRow(openPurchases("Casa"), "Casa")
        val tracking = step<TrackingShoppingFragment>()
        waitFor { tracking.findViewById<View?>(R.id.buttonCancel)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val step0 = step<CancelOrderStep0Fragment>()
        waitFor { step0.findViewById<RecyclerView?>(R.id.rv_multi_items)?.takeIf { it.childCount == skus.size } }
        return step0
    }

    /** Continue from step 0; step 1: the server's reasons, "Ya no lo necesito"; step 2 shows the [refund] of the lines chosen and confirms; step 3 shows the reason given and the [refund]. */
    private fun MainActivity.confirmWithAReason(step0: View, chosen: Int, refund: String) {
        tap(this, waitFor { step0.findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown } })
        val step1 = step<CancelOrderStep1Fragment>()
        val reasons = waitFor { step1.findViewById<RecyclerView?>(R.id.rv_reasons)?.takeIf { it.childCount == 2 } }
        // Step 1 reads its heading, the lines chosen (each with its quantity named), the reasons' heading and reasons, then "Continuar".
        fun top(v: View) = IntArray(2).also(v::getLocationOnScreen)[1]
        val order = listOf(R.id.tv_articles, R.id.rv_items, R.id.tv_reason_to_cancel, R.id.rv_reasons).map { step1.findViewById<View>(it) }
        val button = listOf(R.id.btn_continue_payments, R.id.btn_continue_payments_gray).map { step1.findViewById<View>(it) }.first { it.isShown }
        val tops = (order + button).map(::top)
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b } && order.all { it.isShown })
        assertEquals(listOf("Artículos que vas a cancelar", "¿Por qué los cancelas?"),
            listOf(R.id.tv_articles, R.id.tv_reason_to_cancel).map { step1.findViewById<TextView>(it).text.toString() })
        // Each line chosen is laid out whole inside the window (the strip does not scroll), with its quantity named.
        val items = step1.findViewById<RecyclerView>(R.id.rv_items)
        assertEquals(chosen, items.childCount)
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val strip = box(items)
        val screen = android.graphics.Rect(0, 0, window.decorView.width, window.decorView.height)
        assertTrue("$strip in $screen", screen.contains(strip))
        for (line in (0 until chosen).map(items::getChildAt)) {
            assertTrue("${box(line)} in $strip", line.width > 0 && strip.contains(box(line)))
            val quantity = line.findViewById<TextView>(R.id.tvQuantity)
            assertTrue(quantity.text.toString(), quantity.isShown && quantity.text.startsWith("Cantidad: "))
            val name = line.findViewById<TextView>(R.id.tvTitle)
            val price = line.findViewById<TextView>(R.id.tvPrice)
            assertTrue("${name.text} ${price.text}", name.isShown && name.text.isNotBlank() && price.isShown && price.text.startsWith("$"))
            val tick = line.findViewById<android.widget.CheckBox>(R.id.checkbox_item)
            assertTrue(!tick.isShown || (tick.isChecked && tick.text.isNotBlank()))
        }
        tap(this, reasons.getChildAt(0).findViewById(R.id.reason_radio))
        // A finger reaches "Continuar" once the loading dialog (the refund's payment details being asked) is gone, not through it.
        tap(this, waitFor { step1.findViewById<View>(R.id.btn_continue_payments).takeIf { it.isShown && !ScreenManager.getInstance().isProgressDialogVisible() } })
        val step2 = step<CancelOrderStep2Fragment>()
        // Step 2: the refund is the chosen lines' price; the values read under their labels, "Continuar" at the foot.
        assertEquals(refund, waitFor { step2.findViewById<TextView>(R.id.tv_payment_ammount).text.toString().takeIf { it.isNotEmpty() } })
        val steps2 = listOf(R.id.tv_motive_to_cancel_title, R.id.tv_selected_reason_to_cancel, R.id.tv_cancellation_date_text, R.id.tv_cancel_date,
            R.id.tv_payment_ammount, R.id.btn_continue_payments).map { top(step2.findViewById(it)) }
        assertTrue(steps2.toString(), steps2.zipWithNext().all { (a, b) -> a < b })
        // On a phone's screen "Continuar" is below the fold: the finger scrolls to it first.
        val next = step2.findViewById<View>(R.id.btn_continue_payments)
        next.requestRectangleOnScreen(android.graphics.Rect(0, 0, next.width, next.height), true)
        tap(this, next)
        val step3 = step<CancelOrderStep3ResultFragment>()
        assertEquals("Ya no lo necesito", step3.findViewById<TextView>(R.id.tv_selected_reason_to_cancel).text.toString())
        // Its refund card: the card paid with gets back the amount step 2 showed.
        val paid = waitFor { step3.findViewById<RecyclerView>(R.id.rv_payment_details).getChildAt(0) }
        assertEquals(refund, paid.findViewById<TextView>(R.id.tv_payment_amount).text.toString())
        // Step 3: the order's number and the date under their labels, "Ir a mis compras" at the foot, whole on the screen.
        val go = step3.findViewById<TextView>(R.id.btn_continue_payments)
        val steps3 = listOf(R.id.tvPedido, R.id.tv_cancellation_date_text, R.id.tv_cancel_date, R.id.tv_selected_reason_to_cancel).map { top(step3.findViewById(it)) }
        assertTrue(steps3.toString(), (steps3 + top(go)).zipWithNext().all { (a, b) -> a < b })
        assertTrue(box(go).toString(), go.isShown && screen.contains(box(go)))
    }
}
