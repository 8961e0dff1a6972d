package mx.com.zaltavan.shoppingapp.browse

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.PdpDtoController
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountSectionView
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_incuded.GiftWithPurchaseSectionView
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GwpActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view.GiftWrappingFragment
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.dialog.gwp.GiftByAmountDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector

/** The product page's gift with purchase: its banner and its gift section tell the variant's gift, a tap opens the sheet of the promotion's gifts, and its line opens the gift chooser, whose choice the page then names and puts in the bag. */
@RunWith(RobolectricTestRunner::class)
class ProductGiftTest {

    @After
    fun tearDown() {
        serveGiftSettings(false)
        shadowOf(Looper.getMainLooper()).idle()   // the Realtime Database's listeners take the flag's removal
        PdpDtoController.getInstance().setGiftByAmount(false)   // the page's data controller (one for the app) keeps the last page's gift flag
        stopKoin()
    }

    @Test
    fun productPageShowsItsGiftAndTheSheetListsIt() {
        val main = startMainAndSearch("cuchillos")
        serveGiftSettings(true)   // after the app's start has set Remote Config's defaults, before the search's answer opens the page
        val banner = main.waitFor {
            (main.mTabStacker.currentTopFragment as? PdpFragment)?.view?.findViewById<GiftByAmountSectionView>(R.id.cv_pdpFragment_giftByAmountSection)
                ?.takeIf { "Regalo con compra" in it.texts() }
        }
        assertEquals(listOf("Regalo con compra", "Sartén antiadherente de regalo en compras desde $900"), banner.texts())
        // The gift-with-purchase section names the gift.
        val gift = main.waitFor { main.findViewById<GiftWithPurchaseSectionView>(R.id.cv_pdpFragment_giftWithPurchaseSection)?.texts()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sartén antiadherente de regalo"), gift)
        // The banner opens its sheet once the promotion's gift list has come.
        val sheet = main.waitFor {
            main.supportFragmentManager.findFragmentByTag(GiftByAmountDialogFragment.TAG) as? GiftByAmountDialogFragment ?: run { banner.performClick(); null }
        }
        val row = main.waitFor { sheet.dialog?.findViewById<RecyclerView>(R.id.recyclerview_gbaList)?.getChildAt(0) }
        assertEquals("Sartén antiadherente de regalo", row.findViewById<TextView>(R.id.textview_gbaItem_GiftDescription).text.toString())
        sheet.dismiss()
        // The gift's line (the only way into the gift chooser) says so, and a finger's tap on it opens the chooser on the selected gift.
        val gwpView = main.waitFor { main.findViewById<View>(R.id.gwp_pdp)?.takeIf { it.isShown && it.height > 0 } }
        assertEquals(listOf(main.getString(R.string.gwp_discloser)), gwpView.texts())
        gwpView.requestRectangleOnScreen(Rect(0, 0, gwpView.width, gwpView.height), true)
        main.waitFor { true }
        while (shadowOf(main).nextStartedActivity != null) Unit   // the starts before the tap (the home's permission request)
        tap(main, gwpView)
        val chooser = main.waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(GwpActivity::class.java.name, chooser.component?.className)
        Robolectric.setupContentProvider(PicassoProvider::class.java)   // the manifest's image loader provider, which the system starts with the process
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)   // the chooser covers the page until it closes
        val chosen = Robolectric.buildActivity(GwpActivity::class.java, chooser).setup()
        assertEquals("Sartén antiadherente de regalo", chosen.get().findViewById<TextView>(R.id.txt_gwp_d).text.toString())
        // The knives offer two gifts: a finger picks the second one in the chooser's list and accepts it.
        val list = chosen.get().findViewById<RecyclerView>(R.id.recycler_view)
        val second = chosen.get().waitFor { list.getChildAt(1)?.takeIf { list.childCount == 2 } }
        assertEquals("Batidora de mano de regalo", second.findViewById<TextView>(R.id.title).text.toString())
        tap(chosen.get(), second.findViewById(R.id.radioButton))
        chosen.get().waitFor { true.takeIf { chosen.get().findViewById<TextView>(R.id.txt_gwp_d).text.toString() == "Batidora de mano de regalo" } }
        tap(chosen.get(), chosen.get().findViewById(R.id.btnAcept))
        chosen.get().waitFor { true.takeIf { chosen.get().isFinishing } }
        shadowOf(main).receiveResult(chooser, shadowOf(chosen.get()).resultCode, shadowOf(chosen.get()).resultIntent)
        chosen.pause().stop().destroy()
        reflector(ActivityReflector::class.java, main).performResume(false, "result")   // back on the page
        // The page names the chosen gift, and keeps the choice: its gift line opens the chooser on it.
        val section = main.findViewById<GiftWithPurchaseSectionView>(R.id.cv_pdpFragment_giftWithPurchaseSection)
        main.waitFor { section.texts().takeIf { it == listOf("Batidora de mano de regalo") } }
        tap(main, gwpView)
        val again = main.waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        val reopened = Robolectric.buildActivity(GwpActivity::class.java, again).setup()
        assertEquals("Batidora de mano de regalo", reopened.get().findViewById<TextView>(R.id.txt_gwp_d).text.toString())
        reopened.pause().stop().destroy()
        // Closed without a new choice: the page still names the chosen gift.
        reflector(ActivityReflector::class.java, main).performResume(false, "result")
        assertEquals(listOf("Batidora de mano de regalo"), main.waitFor { section.texts() })
        // "Agregar a mi bolsa", a finger on it: the bag holds the knives and, with them, the chosen gift.
        val add = main.findViewById<View>(R.id.btnAddMyBag)
        add.requestRectangleOnScreen(Rect(0, 0, add.width, add.height), true)
        main.waitFor { true }
        tap(main, add)
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }
        val bag = openBag(main)
        val lines = main.waitFor { bag.texts().takeIf { "Juego de cuchillos" in it } }
        assertTrue(lines.toString(), "Batidora de mano" in lines && "Sartén antiadherente" !in lines)
        // The knives wrapped with a message (a finger on their line's "Envolver para regalo", the message written and applied):
        // their line shows it; the mixer's line, free and not wrapped itself, shows no wrap message.
        val bagList = { main.findViewById<RecyclerView?>(R.id.items_products) }   // the bag's list, drawn again on the return (none while it is)
        val line = { name: String -> bagList()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }?.firstOrNull { it.findViewById<TextView>(R.id.childSkuDisplayName)?.text?.toString() == name } }
        val wrap = main.waitFor { line("Juego de cuchillos")?.findViewById<View>(R.id.gift_wrap) }
        wrap.requestRectangleOnScreen(Rect(0, 0, wrap.width, wrap.height), true)
        main.waitFor { true }
        tap(main, wrap)
        val wrapping = main.waitFor { (main.mTabStacker.currentTopFragment as? GiftWrappingFragment)?.view }
        tap(main, main.waitFor { wrapping.findViewById<View>(R.id.gift_wrapping_textview_message).takeIf { it.isShown && it.width > 0 } })
        val dialog = main.waitFor { (main.supportFragmentManager.findFragmentByTag("WriteMessageDialogFragment") as? DialogFragment)?.view }
        dialog.findViewById<EditText>(R.id.write_dialog_editext_message).setText("Feliz cumpleaños")
        tapInWindow(dialog.findViewById(R.id.write_dialog_accept))
        main.waitFor { wrapping.findViewById<TextView>(R.id.gift_wrapping_textview_message).text.toString().takeIf { it == "Feliz cumpleaños" } }
        tap(main, wrapping.findViewById(R.id.gift_wrapping_button_apply))
        val message = { name: String -> line(name)?.findViewById<View>(R.id.gift_wrap_msn)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.gift_wrapping_textview_message)?.text?.toString() ?: "" }
        val knives = main.waitFor { message("Juego de cuchillos").takeIf { main.mTabStacker.currentTopFragment !is GiftWrappingFragment && it.isNotEmpty() } }
        main.waitFor { bagList()?.takeIf { l -> line("Juego de cuchillos")?.let { l.scrollToPosition(l.getChildAdapterPosition(it) + 1) } != null } }   // the mixer's line, below
        val messages = listOf("Juego de cuchillos" to knives, "Batidora de mano" to main.waitFor { line("Batidora de mano")?.let { message("Batidora de mano") } })
        assertEquals(listOf("Juego de cuchillos" to "Feliz cumpleaños", "Batidora de mano" to ""), messages)
    }

    /** The gift settings as Firebase would serve them: Remote Config's msiGiftEnabled (per environment) and the Realtime Database's shapp/browse/isGwpOnPdpEnabled. */
    private fun serveGiftSettings(served: Boolean) {
        FirebaseDatabase.getInstance().reference.child("shapp").child("browse").child("isGwpOnPdpEnabled").setValue(if (served) true else null)
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        synchronized(values) { values["msiGiftEnabled"] = if (served) """{"QA":"true","SIT":"true","PROD":"true"}""" else "" }
    }
}
