package mx.com.zaltavan.shoppingapp.myaccount

import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.preferences.PreferenceFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Notification preferences: the server's e-mail topics are listed with what the customer has on; a change saved is read back. */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** "Mi cuenta" -> notifications -> its settings menu; the screen's topic rows (name to ticked) once loaded. */
    private fun open(main: MainActivity): Pair<View, Map<String, CompoundButton>> {
        main.openAccountOption(R.id.cvNotifications)
        main.top<NotificationsFragment>()
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        main.waitFor { menu.findItem(R.id.action_settings) }
        menu.performIdentifierAction(R.id.action_settings, 0)
        val screen = main.waitFor { (main.mTabStacker.currentTopFragment as? PreferenceFragment)?.view }
        val rows = main.waitFor { screen.findViewById<LinearLayout?>(R.id.preference_linear_list_2)?.takeIf { it.childCount == 3 } }
        return screen to (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CompoundButton>(R.id.item_preference_cbx_preference) }
            .associateBy { it.text.toString() }
    }

    @Test
    fun showsThePreferencesAndSavesAChange() {
        val controller = startMain()
        val main = controller.get()
        signIn(main, "p102")
        val (screen, rows) = open(main)
        assertEquals(listOf("Ofertas y promociones", "Nuevos productos", "Estado de mis pedidos"), rows.keys.toList())

        // Marta takes offers, drops order status and the abandoned-bag mail, and accepts: each with a finger.
        fun choose(box: CompoundButton, on: Boolean) {
            box.requestRectangleOnScreen(Rect(0, 0, box.width, box.height), true)
            main.waitFor { true }
            if (box.isChecked != on) tap(main, box)
            main.waitFor { true }
            assertEquals(box.text.toString(), on, box.isChecked)
        }
        choose(rows.getValue("Ofertas y promociones"), true)
        choose(rows.getValue("Nuevos productos"), false)
        choose(rows.getValue("Estado de mis pedidos"), false)
        val cartMail = screen.findViewById<CompoundButton>(R.id.switch_cart_abandoned)
        choose(cartMail, false)
        assertEquals("Avisarme por correo de mi bolsa pendiente", cartMail.text.toString())
        tap(main, screen.findViewById(R.id.preference_btn_accept))
        main.waitFor { true }
        // The progress indicator the save opened goes once the backend has answered.
        main.waitFor { true.takeIf { !ScreenManager.getInstance().isProgressDialogVisible } }

        val (again, saved) = open(main)
        assertEquals(mapOf("Ofertas y promociones" to true, "Nuevos productos" to false, "Estado de mis pedidos" to false),
            saved.mapValues { it.value.isChecked })
        assertEquals(false, again.findViewById<CompoundButton>(R.id.switch_cart_abandoned).isChecked)
        controller.pause().stop().destroy()
    }
}
