package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.services.Resume.StepResumeFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.StepCalendarDayFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.StepSelectPlaceFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo.StepShowInfoBeforeFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumeServiceFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A service request from a line's tracking ("Mis compras", the line's row): the mixer offers a home demonstration; asking for it opens the request's first step
 * with its policy; then contact (phone typed), the order's address, a visit slot and the summary create the ticket, which names the whole address.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceRequestTest {
    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun aDemonstrationRequestStartsWithItsPolicyAndEndsInATicket() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val orderId = placeOrder("200301")   // a hand mixer
        main.tapRow(main.openPurchases("Casa"), "Casa")   // her newest purchase: the mixer (its row shows its picture)
        // The demonstration, once the line's tracking shows (its order number): the button is in the layout before, with no action until then.
        val demo = main.waitFor { main.top<TrackingShoppingFragment>().takeIf { orderId in it.texts() }
            ?.findViewById<View>(R.id.buttonConnection)?.takeIf { it.visibility == View.VISIBLE } }
        demo.performClick()   // validated for the line, then started
        val policy = main.waitFor { (main.mTabStacker.currentTopFragment as? StepShowInfoBeforeFragment)?.view
            ?.findViewById<WebView>(R.id.txt_description)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(policy, policy.contains("Un técnico te muestra en tu domicilio cómo usar tu batidora."))

        main.top<StepShowInfoBeforeFragment>().findViewById<View>(R.id.btn_next).performClick()
        val contact = main.top<StepContactDataFragment>()   // one piece: the pieces step fills the ticket and goes on by itself
        assertEquals("Marta Ríos", contact.findViewById<EditText>(R.id.edt_complete_name).text.toString())
        contact.findViewById<EditText>(R.id.edt_phone_number).setText("5511112222")
        contact.findViewById<View>(R.id.btn_next).performClick()
        main.top<StepSelectPlaceFragment>().findViewById<View>(R.id.btn_next).performClick()
        val day = main.top<StepCalendarDayFragment>()   // tomorrow is preselected; the afternoon slot (the calendar fills the screen)
        val hours = day.findViewById<RecyclerView>(R.id.recycler_select_hour)
        main.waitFor { hours.measure(1080, 800); hours.layout(0, 0, 1080, 800); hours.getChildAt(1) }.findViewById<View>(R.id.constraint).performClick()
        day.findViewById<View>(R.id.btn_next).performClick()
        main.top<StepResumeFragment>().findViewById<View>(R.id.btn_next).performClick()   // createTicket
        val done = main.top<ResumeServiceFragment>()
        val ticket = done.findViewById<View>(R.id.ll_tickets).texts()
        assertTrue(ticket.toString(), ticket.size == 1 && ticket[0].matches(Regex("1-\\d+")))
        val shown = done.texts().map { it.trim() }
        assertTrue(shown.toString(), shown.containsAll(listOf(orderId, "Marta Ríos Díaz", "5511112222", "Casa", "Hogar Max", "Batidora de mano")))
        assertTrue(shown.toString(), shown.any { it.endsWith("3 PM - 7 PM") })
        // The order's whole address: what she gave, and the rest from its postal code.
        assertTrue(shown.toString(), "Reforma 1 S/N, San Ángel, 01000, Álvaro Obregón, Ciudad de México" in shown)
        controller.pause().stop().destroy()
    }
}
