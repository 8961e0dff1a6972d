package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment
import mx.com.zaltavan.shoppingapp.myaccount.updateprofile.UpdateProfileFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount.ConfigureAccountFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Update profile ("Mi cuenta" -> settings -> my data): the server's profile form is filled with the customer's data, and a change saved is read back. */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openProfile(main: MainActivity): Map<String, FormsBO> {
        main.openAccountOption(R.id.txtConfigureAccount)
        main.top<ConfigureAccountFragment>().findViewById<View>(R.id.txt_update_data).performClick()
        main.top<UpdateProfileFragment>()
        val form = main.waitFor { main.mTabStacker.currentTopFragment!!.childFragmentManager.fragments.filterIsInstance<FormsFragment>().firstOrNull() }
        fun fields() = form.controller?.getmAdapter()?.formsBOs.orEmpty().associateBy { it.nameField }
        awaitMain { fields()["email"]?.value?.isNotEmpty() == true }
        return fields()
    }

    private fun text(field: FormsBO?) = field!!.view.findViewById<TextView>(R.id.form_input).text.toString()

    @Test
    fun showsTheProfileAndSavesAChange() {
        val main = startMain().get()
        signIn(main, "p101")
        val form = openProfile(main)
        assertEquals("Luis", text(form["firstName"]))
        assertEquals("Pérez", text(form["paternalLastname"]))
        assertEquals("luis@correo.mx", text(form["email"]))

        // Luis adds his second last name, his birth date and gender, and saves.
        form.getValue("maternalLastname").view.findViewById<TextView>(R.id.form_input).text = "Gómez"
        form.getValue("dateNacimiento").view.findViewById<TextView>(R.id.form_input).text = "3/7/1988"
        (form.getValue("gender").view.findViewById<RadioButton>(R.id.radio_one)).isChecked = true
        main.top<UpdateProfileFragment>().findViewById<View>(R.id.btn_update_profile_ok).performClick()
        awaitMain { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val done = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertEquals(main.getString(R.string.update_profile_msg_ok), done.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Opening the profile again shows what was saved.
        val saved = openProfile(main)
        assertEquals("Gómez", text(saved["maternalLastname"]))
        assertEquals("03/07/1988", text(saved["dateNacimiento"]))
        assertTrue(saved.getValue("gender").view.findViewById<RadioButton>(R.id.radio_one).isChecked)
    }
}
