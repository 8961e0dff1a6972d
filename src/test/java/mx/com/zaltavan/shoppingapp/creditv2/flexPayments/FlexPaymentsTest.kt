package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Flexible payments, from the card detail's offer: a term chosen on the card's balance becomes the card's plan. */
@RunWith(RobolectricTestRunner::class)
class FlexPaymentsTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun chosenTermBecomesThePlan() {
        val main = openCardDetail()
        main.findViewById<View>(R.id.cl_flex_payments).tap("Crear pagos flexibles")
        val calculator = main.waitFor { (main.mTabStacker.currentTopFragment as? FlexPaymentsCalculatorFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_flex_payment_total).text.startsWith("$") } }
        val finish = calculator.findViewById<View>(R.id.btn_end_flex_payment)
        // The terms accepted before a term is chosen: the plan can't be sent yet.
        calculator.findViewById<CheckBox>(R.id.chb_accept_flex_payment).isChecked = true
        assertFalse(finish.isEnabled)
        // the finished state's button stays hidden until the plan is made
        assertEquals(View.GONE, calculator.findViewById<View>(R.id.btn_go_to_my_card).visibility)

        // One finger tap on the term field opens its terms.
        tap(main, onScreen(calculator.findViewById(R.id.edt_flex_payments_calculator_select_term)))
        val terms = main.waitFor { (main.supportFragmentManager.findFragmentByTag("StateSelector") as? DialogFragment)?.dialog as? AlertDialog }
        terms.listView.performItemClick(null, 1, 1)  // the second term offered: 6 months
        main.waitFor { calculator.findViewById<TextView>(R.id.tv_flex_payment_month).text.takeIf { it.startsWith("$") } }
        finish.performClick()
        main.waitFor { calculator.findViewById<View?>(R.id.ly_finish_calculator)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, calculator.findViewById<View>(R.id.btn_go_to_my_card).visibility)
    }
}
