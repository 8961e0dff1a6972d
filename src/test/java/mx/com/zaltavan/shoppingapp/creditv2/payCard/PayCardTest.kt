package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.labelled
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pay the card, from the card detail's button: a debit card added with the account's address pays the minimum payment, which the card's movements then list. */
@RunWith(RobolectricTestRunner::class)
class PayCardTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun addedDebitCardPaysTheMinimum() {
        val main = openCardDetail()
        main.findViewById<View>(R.id.btn_credit_pay_card).performClick()
        // Its buttons answer once its debit cards have loaded (the app sets their listeners then).
        main.waitFor { (main.mTabStacker.currentTopFragment as? PayCardFragment)?.view
            ?.findViewById<View>(R.id.cv_payment_options_add_debit_card)?.takeIf { it.hasOnClickListeners() } }.performClick()

        // The account holder's address is listed (and chosen); a number one digit short keeps the card from being added.
        val add = main.waitFor { (main.mTabStacker.currentTopFragment as? AddDebitCardFragment)?.view
            ?.takeIf { it.findViewById<RecyclerView>(R.id.rv_add_debit_card_addressess).childCount > 0 } }
        add.findViewById<EditText>(R.id.edt_add_debit_card_user_name).setText("ANA LOPEZ")
        val number = add.findViewById<EditText>(R.id.edt_add_debit_card_card_number)
        number.setText("415231340000432")
        val confirm = add.findViewById<View>(R.id.btn_confirm_add_debit_card)
        assertFalse(confirm.isEnabled)
        number.setText("4152313400008765")
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        // Back on the card choice: the new card, its expiry and CVV.
        val pay = main.waitFor { (main.mTabStacker.currentTopFragment as? PayCardFragment)?.view }
        val row = main.waitFor { pay.findViewById<RecyclerView>(R.id.rv_debit_cards_options)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.rbtn_debit_card_option).text.endsWith("8765") } } }
        row.findViewById<RadioButton>(R.id.rbtn_debit_card_option).performClick()
        val expiry = main.waitFor { pay.findViewById<RecyclerView>(R.id.rv_debit_cards_options).findViewById<EditText>(R.id.edt_debit_card_option_expiration)?.takeIf { it.isShown } }
        expiry.setText("12/28")
        (expiry.parent as View).findViewById<EditText>(R.id.edt_debit_card_option_cvv).setText("123")
        main.waitFor { pay.findViewById<View?>(R.id.btn_end_pay_card_select_debit)?.takeIf { it.isEnabled } }.performClick()

        val amounts = main.waitFor { (main.mTabStacker.currentTopFragment as? PayCardAmountSelectionFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.rbtn_option_min_payment).text.isNotEmpty() } }
        amounts.findViewById<RadioButton>(R.id.rbtn_option_min_payment).performClick()
        val minimum = amounts.findViewById<TextView>(R.id.rbtn_option_min_payment).text.toString().substringAfterLast("\n")
        amounts.findViewById<View>(R.id.btn_confirm_payment_option).performClick()

        val done = main.waitFor { (main.mTabStacker.currentTopFragment as? SuccessPaymentFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_payment_done_authorization).text.isNotEmpty() } }
        fun text(id: Int) = done.findViewById<TextView>(id).text.toString()
        assertEquals(minimum, text(R.id.tv_payment_amount_paid))
        assertEquals("**** **** **** 8765", text(R.id.tv_payment_done_account))
        assertTrue(text(R.id.tv_payment_done_authorization), text(R.id.tv_payment_done_authorization).matches(Regex("\\d{6}")))
        // Each value beside its label, the folio too; the way back under them.
        for (id in listOf(R.id.tv_payment_amount_paid, R.id.tv_payment_done_date, R.id.tv_payment_done_authorization, R.id.tv_payment_done_account, R.id.tv_payment_done_ticket)) {
            val row = labelled(done.findViewById(id))
            assertTrue(row.toString(), row.size == 2 && row.all { it.isNotBlank() && it != "null" })
        }
        assertTrue(below(done.findViewById(R.id.btn_back_to_credit_payment_done), done.findViewById(R.id.tv_payment_done_ticket)))

        // Back to the credit tab, the card's movements: the payment's detail names the card it paid by its ending.
        done.findViewById<View>(R.id.btn_back_to_credit_payment_done).performClick()
        main.waitFor { (main.mTabStacker.currentTopFragment as? LandingFragment)?.view?.findViewById<RecyclerView>(R.id.rv_list_credit_cards)
            ?.takeIf { it.childCount > 0 } }.getChildAt(0).findViewById<View>(R.id.cv_credit_card_item).performClick()
        main.waitFor { main.findViewById<RecyclerView>(R.id.rv_detail_card_action_buttons)?.takeIf { it.childCount > 0 } }.tap("Movimientos")
        val movements = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_movements_list)?.takeIf { it.childCount > 1 } }
        (0 until movements.childCount).map { movements.getChildAt(it) }.first { "Pago en línea" in it.texts().joinToString() }
            .findViewById<View>(R.id.img_movement_more_options).performClick()
        val menu = main.waitFor { shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView }
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)   // its only entry, "Ver detalle"
        val account = main.waitFor { (main.mTabStacker.currentTopFragment as? CardMovementDetailFragment)?.view?.findViewById<TextView>(R.id.tv_movement_detail_account) }
        assertTrue(account.text.toString(), account.text.endsWith("1234"))
        // Its amount and date once each; the concept with its value beside it.
        val detail = main.findViewById<View>(R.id.ly_screenshot_share)
        val amount = main.findViewById<TextView>(R.id.tv_movement_detail_header_amount).text.toString()
        val date = main.findViewById<TextView>(R.id.tv_movement_detail_header_date).text.toString()
        assertEquals(detail.texts().toString(), listOf(1, 1), listOf(detail.texts().count { it == amount }, detail.texts().count { it == date }))
        assertEquals(listOf("Concepto", "PAGO A TU TARJETA"), labelled(main.findViewById(R.id.tv_movement_detail_name)))
    }

    @Test
    fun deletedDebitCardIsNoLongerChosen() {
        val main = openCardDetail()
        main.findViewById<View>(R.id.btn_credit_pay_card).performClick()
        // Two more debit cards, added with the account's address.
        for (number in listOf("4152313400001357", "4152313400002468")) {
            main.waitFor { (main.mTabStacker.currentTopFragment as? PayCardFragment)?.view
                ?.findViewById<View>(R.id.cv_payment_options_add_debit_card)?.takeIf { it.hasOnClickListeners() } }.performClick()
            val add = main.waitFor { (main.mTabStacker.currentTopFragment as? AddDebitCardFragment)?.view
                ?.takeIf { it.findViewById<RecyclerView>(R.id.rv_add_debit_card_addressess).childCount > 0 } }
            add.findViewById<EditText>(R.id.edt_add_debit_card_user_name).setText("ANA LOPEZ")
            add.findViewById<EditText>(R.id.edt_add_debit_card_card_number).setText(number)
            add.findViewById<View>(R.id.btn_confirm_add_debit_card).performClick()
        }

        // The first of them chosen, with its expiry and CVV: the finish button answers.
        val pay = main.waitFor { (main.mTabStacker.currentTopFragment as? PayCardFragment)?.view }
        val list = pay.findViewById<RecyclerView>(R.id.rv_debit_cards_options)
        fun row(ending: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.rbtn_debit_card_option).text.endsWith(ending) }
        fun delete(ending: String) {
            val before = ShadowDialog.getLatestDialog()
            main.waitFor { row(ending) }.findViewById<View>(R.id.iv_debit_card_option_delete).performClick()
            main.waitFor { (ShadowDialog.getLatestDialog().takeIf { it !== before && it.isShowing })
                ?.findViewById<View>(R.id.btn_alert_credit_right) }.performClick()
            main.waitFor { list.takeIf { row(ending) == null } }
        }
        main.waitFor { row("2468") }
        row("1357")!!.findViewById<RadioButton>(R.id.rbtn_debit_card_option).performClick()
        val expiry = main.waitFor { row("1357")?.findViewById<EditText>(R.id.edt_debit_card_option_expiration)?.takeIf { it.isShown } }
        expiry.setText("12/28")
        (expiry.parent as View).findViewById<EditText>(R.id.edt_debit_card_option_cvv).setText("123")
        val finish = main.waitFor { pay.findViewById<View?>(R.id.btn_end_pay_card_select_debit)?.takeIf { it.isEnabled } }

        // That card deleted: the other one is listed, none chosen, so the finish button no longer answers.
        delete("1357")
        main.waitFor { row("2468") }
        assertFalse(finish.isEnabled)
        delete("2468")   // the cards as they were
    }
}
