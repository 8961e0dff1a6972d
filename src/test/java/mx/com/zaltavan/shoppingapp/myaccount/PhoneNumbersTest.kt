package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AlertDialog
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view.PhoneNumberFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.MobileNumberFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount.ConfigureAccountFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top

/**
 * My phone numbers ("Mi cuenta" -> settings -> phone): the registered phone is listed with its carrier's plan, its "Editar" opens
 * the edit form with its number, and deleting it leaves none; a number added is listed.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumbersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A finger on [view] once it is laid out on screen; its click runs with the looper. */
    private fun tapWhenShown(main: MainActivity, view: View) {
        main.waitFor { true.takeIf { view.isShown && view.width > 0 && view.height > 0 } }
        tap(main, view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        main.waitFor { true }
    }

    private fun MainActivity.openPhones(): View {
        openAccountOption(R.id.txtConfigureAccount)
        top<ConfigureAccountFragment>().findViewById<View>(R.id.txt_cel_phone).performClick()
        return top<PhoneNumberFragment>()
    }

    @Test
    fun listsThePhoneEditsAndDeletesIt() {
        val main = startMain().get()
        signIn(main)
        val list = main.openPhones().findViewById<LinearLayout>(R.id.lly_phone_list)
        awaitMain { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.txt_phone_number).text.toString().endsWith("55 12345678"))
        assertEquals("Recarga \$100", row.findViewById<TextView>(R.id.txt_item_btn_plan_label).text.toString())

        // A finger on the row shows its actions; "Editar" opens the edit form filled with the phone's number.
        tapWhenShown(main, row)
        tapWhenShown(main, row.findViewById(R.id.lly_edit_button))
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? MobileNumberFragment)?.view }
        main.waitFor { form.findViewById<EditText>(R.id.edt_phone_number).text.toString().takeIf { it == "5512345678" } }
        assertEquals(main.getString(R.string.mobile_recharge_button_update), form.findViewById<TextView>(R.id.btn_update).text.toString())

        // Back on the list, "Eliminar" (with a finger) and confirmed.
        val again = main.openPhones().findViewById<LinearLayout>(R.id.lly_phone_list)
        awaitMain { again.childCount == 1 }
        tapWhenShown(main, again.getChildAt(0))
        tapWhenShown(main, again.getChildAt(0).findViewById(R.id.lly_delete_button))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { again.visibility == View.GONE }
        val reopened = main.openPhones().findViewById<LinearLayout>(R.id.lly_phone_list)
        awaitMain { reopened.visibility == View.GONE }
        assertEquals(View.GONE, reopened.visibility)
    }

    @Test
    fun aNumberAddedInTheSettingsIsListedOnReturn() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        main.openPhones().findViewById<View>(R.id.lly_add_phone).performClick()

        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? MobileNumberFragment)?.view }
        form.findViewById<EditText>(R.id.edt_phone_number).setText("5598765432")
        form.findViewById<EditText>(R.id.edt_phone_alias).setText("Casa")
        // The carriers come while the form's loader shows: once they have come, the carrier (its first recharge amount comes
        // with it), then save and close the confirmation.
        val carriers = MobileNumberFragment::class.java.getDeclaredField("carrierModelList").apply { isAccessible = true }
        main.waitFor { carriers.get(main.mTabStacker.currentTopFragment) }
        main.waitFor { form.findViewById<TextInputLayout>(R.id.btn_select_carrier).editText }.performClick()
        main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView }.let { it.performItemClick(it, 0, 0) }
        form.findViewById<View>(R.id.btn_update).performClick()
        main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.isShown } }.performClick()

        val list = main.waitFor { (main.mTabStacker.currentTopFragment as? PhoneNumberFragment)?.view?.findViewById<LinearLayout>(R.id.lly_phone_list) }
        main.waitFor { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_phone_number).text.toString() }
            .takeIf { shown -> shown.any { it.endsWith("55 98765432") } } }
        controller.pause().stop().destroy()
    }
}
