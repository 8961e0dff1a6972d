package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.telrofen.welcome_sdk.IncodeWelcome
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A card application from the credit tab: landing, card comparator, the application's first screen, then the identity SDK,
 *  whose session setup stops at its device check (the app tells the customer the SDK did not start). */
@RunWith(RobolectricTestRunner::class)
class CardApplicationTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun applicationFromTheLandingStopsInTheIdentitySdk() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_solicitar_tarj_credit_v2).performClick()
        // The comparator's card (seo CARD_COMPARATOR): its request button leaves for the application.
        main.waitFor { main.findViewById<View>(R.id.btn_card_comparator_item_request_card)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SelV2Activity::class.java.name, intent.component?.className)

        // Location granted (without it the application opens on its GPS screen first).
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(SelV2Activity::class.java, intent).setup()
        val sel = controller.get()
        awaitMain { sel.findViewById<TextView>(R.id.txt_title)?.text?.toString() == "Solicita tu tarjeta Zaltavan Departamental" }
        // Its "?" opens the help sheet with its three help texts (labels HELPER_SOLICITUD_LINEA).
        sel.findViewById<View>(R.id.img_question_sel).performClick()
        val help = { (sel.supportFragmentManager.findFragmentByTag("StartRequestCardBottomFragment") as? DialogFragment) }
        awaitMain { help()?.view != null }
        assertTrue(help()!!.requireView().texts().toString(), help()!!.requireView().texts().containsAll(listOf("¿Cómo solicito mi tarjeta?",
            "Activa la opción y escribe su número de empleado.", "Folio de tu solicitud")))
        help()!!.dismiss()
        sel.findViewById<TextInputLayout>(R.id.edit_cellphone_number).editText!!.setText("5512345678")
        sel.findViewById<View>(R.id.btnAccept).performClick()
        awaitMain { "error al iniciar el sdk de Incode" in sel.window.decorView.texts() }
        assertTrue(sel.window.decorView.texts().toString(), "error al iniciar el sdk de Incode" in sel.window.decorView.texts())
        assertTrue(IncodeWelcome.isInitialized())
        controller.pause().stop().destroy()
    }
}
