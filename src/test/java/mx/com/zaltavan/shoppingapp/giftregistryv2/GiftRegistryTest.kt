package mx.com.zaltavan.shoppingapp.giftregistryv2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalDescProductGiftRegistryActivity
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.EditMessageForCelebratedActivity
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftTableOptionFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.EventSearchGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Gift registries from the main screen: found by the celebrated's name from a bag line's menu (the line then bought for
 * it, its message for the celebrated then edited from the same menu) and by number (an unknown number gets the no-results alert), a registry's gift list from its link, one of its gifts
 * bought into the bag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GiftRegistryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): View? =
        supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()?.view

    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** A guest with a shirt in the bag opens its line's menu and picks "buy for a gift registry": the registry search. */
    private fun searchFromTheBag(): Pair<MainActivity, View> {
        val main = startMain()
        // The first start's location prompt, which the user declines.
        val prompt = { main.supportFragmentManager.findFragmentByTag("DynatracePermissionView") as DialogFragment? }
        main.waitFor { prompt() }.requireDialog().findViewById<View>(R.id.btn_deny_permission).performClick()
        main.waitFor { true.takeIf { prompt() == null } }
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        val line = main.waitFor { (0 until bag.childCount).map { bag.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView?>(R.id.childSkuDisplayName)?.text?.isNotEmpty() == true } }
        line.findViewById<MenuMoreView>(R.id.menu_item_shopping_bag).performClick()
        val options = menuRows(main)
        val buyForARegistry = main.getString(R.string.text_option_buy_for_gift_table)
        assertTrue(options.keys.toString(), buyForARegistry in options)
        options.getValue(buyForARegistry).findViewById<View>(R.id.constraint_menu_more).performClick()
        return main to main.waitFor { main.shown<EventSearchGiftRegistryFragment>() }
    }

    /** The rows of the menu a bag line's ⋮ drops, in its popup (laid out in its own window), by their text. */
    private fun menuRows(main: MainActivity): Map<String, View> = main.waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<RecyclerView>(R.id.recycler_popup_menu)?.let { list ->
            list.rootView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                layout(0, 0, measuredWidth, measuredHeight)
            }
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
        }
    }.associateBy { it.findViewById<TextView>(R.id.text_label_menu_more).text.toString() }

    /** The celebrated's names of the results screen's rows, once it shows some. */
    private fun results(main: MainActivity): List<String> = main.waitFor {
        main.shown<ResultsSearchGiftRegistryFragment>()?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.let { texts(it, R.id.txtCelebrated1) + texts(it, R.id.txtCelebrated2) }?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun findsARegistryByTheCelebratedsNameFromABagLinesMenuAndBuysTheLineForIt() {
        val (main, search) = searchFromTheBag()
        search.findViewById<EditText>(R.id.edtName).setText("Luis")
        search.findViewById<EditText>(R.id.edtFirstName).setText("Perez")
        search.findViewById<View>(R.id.btnSearchGift).performClick()
        assertEquals(listOf("Ana López", "Luis Pérez"), results(main))
        // The registry's row opens the line's gift options; accepted with no celebrated picked, the field asks for one.
        main.shown<ResultsSearchGiftRegistryFragment>()!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val options = main.waitFor { main.shown<GiftTableOptionFragment>() }
        options.findViewById<View>(R.id.aceptar).performClick()
        assertEquals("Debe de elegir un festejado", options.findViewById<TextInputLayout>(R.id.til_celebrated).error.toString())
        // The celebrated's picker: Luis, the second, then accept: the bag shows the shirt as the registry's, for Luis.
        options.findViewById<View>(R.id.edittext_select_celebrated).performClick()
        val picker = main.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        fun View.wheel(): NumberPicker? = this as? NumberPicker ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).wheel() } }
        val wheel = picker.window!!.decorView.wheel()!!
        wheel.value = wheel.displayedValues.indexOf("Luis Pérez")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Luis Pérez", main.waitFor { options.findViewById<TextView>(R.id.edittext_select_celebrated).text.toString().takeIf { it.isNotEmpty() } })
        // The message for him (a finger on its field): its screen's close (a finger on it) leaves none; written and accepted, the field shows it.
        val message = options.findViewById<View>(R.id.edt_message)
        tap(main, message)
        main.waitFor { true }
        followStarted(main, EditMessageForCelebratedActivity::class.java) { tap(it, it.waitFor { it.findViewById<View>(R.id.image_close).takeIf { v -> v.width > 0 } }) }
        assertEquals("", options.findViewById<TextView>(R.id.edt_message).text.toString())
        tap(main, message)
        main.waitFor { true }
        followStarted(main, EditMessageForCelebratedActivity::class.java) { screen ->
            screen.findViewById<EditText>(R.id.write_dialog_editext_message).setText("Felicidades")
            val accept = screen.waitFor { screen.findViewById<TextView>(R.id.write_dialog_accept).takeIf { it.isEnabled && it.width > 0 } }
            assertEquals("Aceptar" to true, accept.text.toString() to (accept.height >= 48 * screen.resources.displayMetrics.density))
            tap(screen, accept)
        }
        assertEquals("Felicidades", options.findViewById<TextView>(R.id.edt_message).text.toString())
        options.findViewById<View>(R.id.aceptar).performClick()
        val bag = main.waitFor { main.findViewById<RecyclerView?>(R.id.items_products)?.texts()?.takeIf { main.getString(R.string.table_gift) in it } }
        assertTrue(bag.toString(), "Luis Pérez" in bag && "Felicidades" in bag)
        assertFalse(bag.toString(), "Ana López" in bag)
        // The line's ⋮ → "Editar mensaje" (fingers): the message's screen takes a new text, and accepted, the line shows it.
        val list = main.findViewById<RecyclerView>(R.id.items_products)
        val line = (0 until list.childCount).map { list.getChildAt(it) }.first { "Felicidades" in it.texts() }
        tap(main, line.findViewById(R.id.menu_item_shopping_bag))
        tapInWindow(menuRows(main).getValue("Editar mensaje").findViewById(R.id.constraint_menu_more))
        val editing = main.waitFor { main.shown<GiftTableOptionFragment>()?.takeIf { it !== options && it.isShown } }
        tap(main, editing.findViewById(R.id.edt_message))
        main.waitFor { true }
        followStarted(main, EditMessageForCelebratedActivity::class.java) { screen ->
            screen.findViewById<EditText>(R.id.write_dialog_editext_message).setText("Muchas felicidades")
            tap(screen, screen.waitFor { screen.findViewById<TextView>(R.id.write_dialog_accept).takeIf { it.isEnabled && it.width > 0 } })
        }
        tap(main, editing.findViewById(R.id.aceptar))
        val edited = main.waitFor { main.findViewById<RecyclerView?>(R.id.items_products)?.texts()?.takeIf { "Muchas felicidades" in it } }
        assertFalse(edited.toString(), "Felicidades" in edited)
    }

    @Test
    fun findsARegistryByNumberAndSaysWhenThereIsNone() {
        val (main, search) = searchFromTheBag()
        val number = search.findViewById<EditText>(R.id.edtEvent)
        // No number typed: the field says so and nothing is searched.
        search.findViewById<View>(R.id.btnSearchGift2).performClick()
        assertEquals(main.getString(R.string.msg_empty_edittext), (number.parent.parent as TextInputLayout).error.toString())
        // A number no registry has: the search's no-results alert, and the search stays.
        number.setText("99999")
        search.findViewById<View>(R.id.btnSearchGift2).performClick()
        val alert = main.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertEquals("No se encontraron eventos", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.dismiss()
        number.setText("50002")
        search.findViewById<View>(R.id.btnSearchGift2).performClick()
        assertEquals("Carmen Díaz", results(main)[0])
    }

    /** The main screen opened with a store link, as the splash hands it on, for a guest with an empty bag. */
    private fun mainWithLink(link: String): ActivityController<MainActivity> {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        AppContext.getInstance().setLoggedIn(false)
        // An earlier test's stored Auth0 sign-in would sign the app in again on start (the registry's owner, in the owner tests).
        Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() }
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("URI_DEEP_LINK", Uri.parse(link))).setup()
    }

    /** The rows of the gift list a "milistaderegalos" link opens, once its [count] gifts are in. */
    private fun giftRows(main: MainActivity, count: Int): List<View> = main.waitFor {
        main.shown<MyGiftRegistryFragment>()?.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView?>(R.id.txtProductName) != null }
        }?.takeIf { it.size == count }
    }

    @Test
    fun aRegistrysLinkShowsItsGiftList() {
        val main = mainWithLink("https://app.store.example/milistaderegalos/50001").get()
        val gifts = giftRows(main, 3).map { it.findViewById<TextView>(R.id.txtProductName).text.toString() }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), gifts)
        val list = main.shown<MyGiftRegistryFragment>()!!
        assertEquals("Ana López & Luis Pérez", list.findViewById<TextView>(R.id.txtName).text.toString())
    }

    /** Taps [gift] among the [count] gifts of the list on screen and adds it to the bag from the sheet the list starts, for [celebrated] when given (a finger on their name). */
    private fun buyFromList(controller: ActivityController<MainActivity>, count: Int, gift: String, celebrated: String? = null) {
        val main = controller.get()
        giftRows(main, count).single { it.findViewById<TextView>(R.id.txtProductName).text.toString() == gift }.performClick()
        // The gift's sheet, as the list starts it; "add to my bag".
        val started = shadowOf(main).nextStartedActivityForResult
        controller.pause()
        val sheet = Robolectric.buildActivity(ModalDescProductGiftRegistryActivity::class.java, started.intent).setup().get()
        if (celebrated != null) {
            val names = sheet.findViewById<RadioGroup>(R.id.rgrCelebrates)
            val choice = sheet.waitFor { (0 until names.childCount).map { names.getChildAt(it) as RadioButton }.firstOrNull { it.text.toString() == celebrated } }
            tap(sheet, choice)
            sheet.waitFor { true.takeIf { choice.isChecked } }
        }
        sheet.findViewById<View>(R.id.btnAddMyBag).performClick()
        main.waitFor { true.takeIf { sheet.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        controller.resume()
    }

    @Test
    fun aGiftBoughtFromTheListLandsInTheBagForThatRegistry() {
        val controller = mainWithLink("https://app.store.example/milistaderegalos/50001")
        val main = controller.get()
        // Bought for Luis, the wedding's second celebrated (chosen on the gift's sheet).
        buyFromList(controller, 3, "Juego de cuchillos", "Luis Pérez")
        // A second registry's link, opened on the running app: its shirt bought as well.
        controller.newIntent(Intent().putExtra("URI_DEEP_LINK", "https://app.store.example/milistaderegalos/50002"))
        buyFromList(controller, 1, "Camisa Oxford")
        // The bag holds each gift under its registry's event type and the celebrated chosen for it.
        val bag = openBag(main)
        val shown = main.waitFor { bag.texts().takeIf { "Juego de cuchillos" in it && "Camisa oxford" in it } }
        assertTrue(shown.toString(), listOf(main.getString(R.string.table_gift), "Boda", "Luis Pérez", "Baby Shower", "Carmen Díaz").all { it in shown })
        assertFalse(shown.toString(), "Ana López" in shown)
    }
}

/** Follows the screen [main] started for a result, as the system starts it: [use] works it, then its result goes back to [main], resumed. */
internal fun <A : Activity> followStarted(main: MainActivity, type: Class<A>, use: (A) -> Unit) {
    // (past the main screen's earlier starts, such as its permission requests)
    val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component?.className == type.name }
    InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
    val screen = Robolectric.buildActivity(type, started.intent).setup()
    use(screen.get())
    main.waitFor { true.takeIf { screen.get().isFinishing } }
    screen.pause()
    shadowOf(main).receiveResult(started.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
    reflector(ActivityReflector::class.java, main).performResume(false, "result")
    screen.stop().destroy()
    main.waitFor { true }
}
