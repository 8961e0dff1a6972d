package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

/** My phone numbers: the registered phone is listed with its carrier's plan, and deleting it leaves none. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumbersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun open(host: AccountHost): LinearLayout {
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PhoneNumberFragment.newInstance()).commitNow()
        return host.findViewById(R.id.lly_phone_list)
    }

    @Test
    fun listsThePhoneAndDeletesIt() {
        val host = startAccountHost()
        signIn()
        val list = open(host)
        awaitMain { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.txt_phone_number).text.toString().endsWith("55 12345678"))
        assertEquals("Recarga \$100", row.findViewById<TextView>(R.id.txt_item_btn_plan_label).text.toString())

        row.findViewById<View>(R.id.lly_delete_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { list.visibility == View.GONE }
        val reopened = open(host)
        awaitMain { reopened.visibility == View.GONE }
        assertEquals(View.GONE, reopened.visibility)
    }
}
