package mx.com.zaltavan.shoppingapp.giftregistryv2

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.AddAndEditNewGuestFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GroupsOfGuestsFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GuestListPrincipalScreenFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.ReminderMessageActivity
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.ReminderSendingFragment
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The owner's guest list: Ana opens her wedding registry's guests link and sees them with their answers counted (each count
 * beside its name), selects them all with a finger on "Seleccionar todos"; a new guest saved with no name is refused. Her
 * fingers reach the selection's delete and close, the guests' count (their answers) and that sheet's close; her groups show
 * with their guests counted. She sends a reminder; on a phone she reaches her last guest.
 */
@RunWith(RobolectricTestRunner::class)
class GuestListTest {

    @After
    fun tearDown() {
        PropertiesManager.getInstance().removeProperty(PropertiesManager.StoredProperty.ProfileId)
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun ownerSeesTheRegistrysGuests() {
        // The registry's guests link, opened on the running app: her events are fetched, then its guest list opens.
        val main = openGuests()
        var names = emptyList<String>()
        awaitMain {
            val list = main.mTabStacker.currentTopFragment.takeIf { it is GuestListPrincipalScreenFragment }?.view
                ?.findViewById<RecyclerView>(R.id.recycler_guest)
            list?.measure(1080, 1920); list?.layout(0, 0, 1080, 1920)
            names = list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name)?.text?.toString() } }.orEmpty()
            names.size == 3
        }
        assertEquals(listOf("Marta Ruiz", "Jorge Salas", "Elena Vidal"), names)
        assertEquals("3", main.findViewById<TextView>(R.id.txtInvited).text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.txtConfirmated).text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.txtPending).text.toString())
        // Each count beside its name.
        val counts = listOf(R.id.txtInvited, R.id.txtConfirmated, R.id.txtNotAssist, R.id.txtPending).map { main.findViewById<TextView>(it) }
        assertEquals(listOf("Invitados", "Confirmados", "No asistirán", "Pendientes"),
            counts.map { c -> (c.parent as android.view.ViewGroup).let { (it.getChildAt(it.indexOfChild(c) - 1) as? TextView)?.text?.toString() } })
        // "Seleccionar todos", tapped, selects every guest.
        val all = main.findViewById<android.widget.CheckBox>(R.id.checkbox_select_all)
        assertEquals("Seleccionar todos", all.text.toString())
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        mx.com.zaltavan.shoppingapp.checkout.tap(main, all)
        awaitMain { all.isChecked }
        org.junit.Assert.assertTrue(all.isChecked)
        // The selection's tools (attendance, invitations) show.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.lnToolbarBottom).visibility)
        all.isChecked = false
        val screen = main.mTabStacker.currentTopFragment.requireView()
        // All her guests picked: the selection's bar shows; a finger on its delete asks before removing them (she cancels).
        screen.findViewById<CheckBox>(R.id.checkbox_select_all).isChecked = true
        val bar = screen.findViewById<View>(R.id.lnToolbarBottom)
        val delete = screen.findViewById<View>(R.id.imgDelete)
        awaitMain { bar.isShown && delete.width > 0 }
        tap(main, delete)
        val asks = main.getString(R.string.deseas_eliminar_los_invitados)
        var ask: AlertDialog? = null
        awaitMain { ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == asks }; ask != null }
        ask!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The bar's close puts it away.
        tap(main, screen.findViewById(R.id.imageview_close))
        awaitMain { bar.visibility == View.GONE }
        assertEquals(View.GONE, bar.visibility)
        // The guests' count opens the sheet of those who answered (Marta comes, Elena doesn't); its close shuts it.
        tap(main, screen.findViewById(R.id.linear_guest))
        var sheet: Dialog? = null
        var answered = emptyList<String>()
        awaitMain {
            sheet = (main.supportFragmentManager.findFragmentByTag("GuestNotificationsDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing }
            val list = sheet?.findViewById<RecyclerView>(R.id.recycler_notification)
            answered = list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name)?.text?.toString() } }.orEmpty()
            answered == listOf("Marta Ruiz", "Elena Vidal")
        }
        assertEquals(listOf("Marta Ruiz", "Elena Vidal"), answered)
        // (once the sheet has settled open: while it slides, the sheet takes a touch as a drag)
        val close = sheet!!.findViewById<View>(R.id.image_close)
        val slide = BottomSheetBehavior.from(sheet!!.findViewById<View>(R.id.design_bottom_sheet))
        awaitMain { slide.state == BottomSheetBehavior.STATE_EXPANDED && close.isShown && close.width > 0 }
        tapInWindow(close)
        awaitMain { main.supportFragmentManager.findFragmentByTag("GuestNotificationsDialog") == null }
        assertEquals("sheet ${slide.state}, close ${close.width}x${close.height}", null, main.supportFragmentManager.findFragmentByTag("GuestNotificationsDialog"))
        // "Seleccionar todos" off; Jorge's box ticked with a finger, the trash, "Aceptar": he is removed, the others stay.
        // (each control found once the screen is laid out at 1080x1920, where all of it fits, then tapped)
        tap(main, main.waitFor { all.takeIf { it.isShown } })
        main.waitFor { true.takeIf { !all.isChecked } }
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_guest)
        val box = { name: String -> main.waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }
            .singleOrNull { it.findViewById<TextView>(R.id.textview_guest_name).text.toString() == name }?.findViewById<View>(R.id.checkbox_select)?.takeIf { it.isShown && it.width > 0 } } }
        tap(main, box("Jorge Salas"))
        tap(main, main.waitFor { delete.takeIf { bar.isShown && it.isShown && it.width > 0 } })
        awaitMain { ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == asks }; ask != null }
        tapInWindow(ask!!.getButton(DialogInterface.BUTTON_POSITIVE))
        val left = { (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name)?.text?.toString() } }
        awaitMain { left() == listOf("Marta Ruiz", "Elena Vidal") }
        assertEquals(listOf("Marta Ruiz", "Elena Vidal"), left())
        // Her groups: "Crear grupo" (a finger, on a control of 48dp with its words) opens the new group's sheet; its close icon shuts it.
        tap(main, main.waitFor { screen.findViewById<View>(R.id.btn_total_group) })
        val create = main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<GroupsOfGuestsFragment>().lastOrNull()?.view
            ?.findViewById<TextView>(R.id.textview_create_new_groups)?.takeIf { it.isShown && it.width > 0 } }
        assertEquals("Crear grupo" to true, create.text.toString() to (create.height >= 48 * main.resources.displayMetrics.density))
        // The groups her guests are in, each with its guests counted (Jorge gone, one in each).
        val groupRows = create.rootView.findViewById<RecyclerView>(R.id.recycler_groups)
        val groupsShown = { (0 until groupRows.childCount).map { groupRows.getChildAt(it) }.map { it.findViewById<TextView>(R.id.textview_group_name).text.toString() + " " + it.findViewById<TextView>(R.id.textview_numbers_guest).text } }
        awaitMain { groupsShown().size == 2 }
        assertEquals(listOf("Familia 1 invitado", "Amigos 1 invitado"), groupsShown())
        // Their number, beside its label, above them.
        val number = create.rootView.findViewById<TextView>(R.id.textview_number_groups)
        assertEquals(listOf("Grupos", "2", "true"), listOf((number.parent as android.view.ViewGroup).let { (it.getChildAt(it.indexOfChild(number) - 1) as? TextView)?.text?.toString() },
            number.text.toString(), (IntArray(2).also { number.getLocationInWindow(it) }[1] < IntArray(2).also { groupRows.getLocationInWindow(it) }[1]).toString()))
        tap(main, create)
        tapInWindow(shown(main, "EditGroupFragment", R.id.image_close))
        awaitMain { main.supportFragmentManager.findFragmentByTag("EditGroupFragment") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("EditGroupFragment"))
        @Suppress("DEPRECATION") main.onBackPressed()
        awaitMain { (main.mTabStacker.currentTopFragment as? GuestListPrincipalScreenFragment)?.view != null }
        // "Importar invitados" (a finger) opens the import dialog; its close icon shuts it.
        tap(main, control(main, R.id.btn_import_guests))
        tapInWindow(shown(main, "ImportGuestDialog", R.id.image_close))
        awaitMain { main.supportFragmentManager.findFragmentByTag("ImportGuestDialog") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("ImportGuestDialog"))
        // "Agregar invitado": the group field's sheet, "Crear grupo" (a finger), shows the name field and its button; "Primos"
        // created becomes the form's group and a choice of the sheet, whose close icon shuts it.
        tap(main, control(main, R.id.btn_add_new_guest))
        var form: View? = null
        awaitMain { form = (main.mTabStacker.currentTopFragment as? AddAndEditNewGuestFragment)?.view; form != null }
        tap(main, control(main, R.id.edittext_group))
        tapInWindow(shown(main, "SelectGroupAndCreateDialog", R.id.texview_create_group))
        (shown(main, "SelectGroupAndCreateDialog", R.id.edittext_group_name) as EditText).setText("Primos")
        tapInWindow(shown(main, "SelectGroupAndCreateDialog", R.id.button_create_new_group))
        val group = form!!.findViewById<TextView>(R.id.edittext_group)
        awaitMain { group.text.toString() == "Primos" }
        assertEquals("Primos", group.text.toString())
        tap(main, control(main, R.id.edittext_group))
        val shut = shown(main, "SelectGroupAndCreateDialog", R.id.image_close)
        val groups = shut.rootView.findViewById<android.widget.RadioGroup>(R.id.radiogroup_groups)
        awaitMain { groups.childCount == 3 }
        assertEquals(listOf("Familia", "Amigos", "Primos"), (0 until groups.childCount).map { (groups.getChildAt(it) as TextView).text.toString() })
        tapInWindow(shut)
        awaitMain { main.supportFragmentManager.findFragmentByTag("SelectGroupAndCreateDialog") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("SelectGroupAndCreateDialog"))
        // Saved with no name: the form asks for one.
        form!!.findViewById<View>(R.id.button_save).performClick()
        assertEquals(main.getString(R.string.gt_required_name), form!!.findViewById<TextInputLayout>(R.id.til_name).error.toString())
    }

    @Test
    fun ownerWritesTheRemindersMessage() {
        val main = openGuests()
        // Marta's box ticked with a finger, "Enviar invitación", "Enviar recordatorio": the reminder's page and its message box.
        val rows = control(main, R.id.recycler_guest) as RecyclerView
        tap(main, main.waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.textview_guest_name).text.toString() == "Marta Ruiz" }
            ?.findViewById<View>(R.id.checkbox_select)?.takeIf { it.isShown && it.width > 0 } })
        tap(main, control(main, R.id.button_send_invite))
        tap(main, control(main, R.id.textview_send_reminder))
        val box = main.waitFor { main.mTabStacker.currentTopFragment.takeIf { it is ReminderSendingFragment }?.view?.findViewById<View>(R.id.relative_message)?.takeIf { it.isShown && it.width > 0 } }
        val label = box.findViewById<TextView>(R.id.textview_label)
        val before = label.text.toString()
        // The page's boxes say what they add; the companion box waits for the event's data (a finger on it ticks nothing),
        // and ticking the event's data (a finger) lets it be ticked.
        val include = control(main, R.id.checbox_include_information) as CheckBox
        val companion = control(main, R.id.checbox_add_companion) as CheckBox
        tap(main, companion)
        main.waitFor { true }
        assertEquals(false to false, companion.isEnabled to companion.isChecked)
        tap(main, include)
        awaitMain { include.isChecked }
        assertEquals(listOf("Incluir los datos del evento", "Agregar acompañante"), listOf(include.text.toString(), companion.text.toString()))
        assertTrue(include.isChecked && companion.isEnabled)
        // The box (a finger) opens the message's screen; its close icon (a finger) finishes it and the message stays.
        tap(main, box)
        main.waitFor { true }
        followStarted(main, ReminderMessageActivity::class.java) { tap(it, it.waitFor { it.findViewById<View>(R.id.image_close).takeIf { v -> v.width > 0 } }) }
        assertEquals(before, label.text.toString())
        // Written and accepted ("Aceptar", a finger): the box shows the new message.
        tap(main, box)
        main.waitFor { true }
        followStarted(main, ReminderMessageActivity::class.java) { screen ->
            screen.findViewById<EditText>(R.id.write_dialog_editext_message).setText("Te esperamos")
            tap(screen, screen.waitFor { screen.findViewById<TextView>(R.id.write_dialog_accept).takeIf { it.isEnabled && it.width > 0 } })
        }
        assertEquals("Te esperamos", label.text.toString())
        // "Enviar" (a finger): the app says the reminder went out; its "Aceptar" goes back to the guests.
        tap(main, control(main, R.id.button_send))
        val sent = "Se ha enviado un recordatorio a todos los invitados seleccionados"
        var done: AlertDialog? = null
        awaitMain { done = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; done?.findViewById<TextView>(android.R.id.message)?.text?.toString() == sent }
        assertEquals(sent, done?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        tapInWindow(done!!.getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { main.mTabStacker.currentTopFragment is GuestListPrincipalScreenFragment }
        assertTrue(main.mTabStacker.currentTopFragment is GuestListPrincipalScreenFragment)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun everyGuestIsReachableOnAPhone() {
        // Raúl joins her guests (three or more), the last of the list.
        val main = openGuests { atg { WebServicesManager.getInstance().addGuest("50001", "Raúl", "Soto", "", "Amigos", "", "", "", "", "", it) } }
        // On a 360x640dp phone her guests are below the page's tools: she swipes the page up to the last one, Raúl, and
        // ticks his box; swipes back down to the selection's trash, "Aceptar": Raúl is removed, the others stay.
        val rows = main.waitFor { main.mTabStacker.currentTopFragment.view?.findViewById<RecyclerView>(R.id.recycler_guest)?.takeIf { (it.adapter?.itemCount ?: 0) >= 3 } }
        val names = { (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name)?.text?.toString() } }
        val others = main.waitFor { names().takeIf { it.size >= 3 && it.last() == "Raúl Soto" } }.dropLast(1)
        tap(main, onScreen(main, 1500f, 300f) { rows.getChildAt(rows.childCount - 1)?.findViewById<View>(R.id.checkbox_select) })
        val delete = main.findViewById<View>(R.id.imgDelete)
        tap(main, onScreen(main, 500f, 1700f) { delete.takeIf { it.isShown } })
        var ask: AlertDialog? = null
        awaitMain { ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == main.getString(R.string.deseas_eliminar_los_invitados) }; ask != null }
        tapInWindow(ask!!.getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { names() == others }
        assertEquals(others, names())
    }

    @Test
    fun eachAnswerOfALongListShowsItsOwnGuest() {
        // Fifteen more guests come: the guests' count (a finger) opens their answers; her finger swipes the sheet's list up
        // to its end, and each row shows its own guest, Elena (who doesn't come) the last.
        val more = (1..15).map { "Invitado$it" }
        val main = openGuests { more.forEach { n -> atg { WebServicesManager.getInstance().addGuest("50001", n, "Prueba", "", "Amigos", "", "", "", "0", "", it) } } }
        tap(main, control(main, R.id.linear_guest))
        val list = shown(main, "GuestNotificationsDialog", R.id.recycler_notification) as RecyclerView
        val answered = listOf("Marta Ruiz") + more.map { "$it Prueba" } + "Elena Vidal"
        awaitMain { list.adapter?.itemCount == answered.size }
        repeat(12) {
            if (!list.canScrollVertically(1)) return@repeat
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            swipe(list.rootView, at[0] + list.width / 2f, at[1] + list.height * 0.8f, at[1] + list.height * 0.2f)
            main.waitFor<Boolean> { true }
        }
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_guest_name).text.toString() }
        val end = !list.canScrollVertically(1)
        // (the added guests removed again, as the other cases count hers)
        val added = (atg { WebServicesManager.getInstance().getGuestList("50001", it) } as GuestListDto).guestinfo.filter { it.lastname == "Prueba" }
        atg { WebServicesManager.getInstance().removeGuest("50001", added.joinToString(",") { "\"${it.guestid}\"" }, "", it) }
        assertTrue(end)
        assertEquals(answered.takeLast(rows.size), rows)
    }

    /** [find]'s view once it shows whole on the screen, the page swiped with a finger (from y [from] to [to], slowly) until it does. */
    private fun onScreen(main: MainActivity, from: Float, to: Float, find: () -> View?): View {
        repeat(6) {
            val view = main.waitFor { true }.let { find() }
            val seen = android.graphics.Rect()
            if (view != null && view.width > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.height) return view
            swipe(main.window.decorView, 540f, from, to)
        }
        throw AssertionError("not reached with a finger")
    }

    /** A finger drawn slowly on [root] at x from y [from] to [to], then held still and lifted (no fling). */
    private fun swipe(root: View, x: Float, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..10) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40L, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, to, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 710, MotionEvent.ACTION_UP, x, to, 0))
    }

    /** Ana, signed in on the main screen (then [beforehand] done), opens her registry's guests link. */
    private fun openGuests(beforehand: () -> Unit = {}): MainActivity {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestKeyStore.install()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        signIn(main)
        beforehand()
        controller.newIntent(Intent().putExtra("URI_DEEP_LINK", "https://mesaderegalos.store.example/herramientasdeeventos/listadeinvitados/50001"))
        return main
    }

    /** The view [id] of the main screen's top page, shown (the window laid out at 1080x1920, where all of the page fits). */
    private fun control(main: MainActivity, id: Int): View =
        main.waitFor { main.mTabStacker.currentTopFragment.view?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } }

    /** The view [id] of the dialog or sheet shown under [tag], once the sheet has settled open (while it slides, it takes a touch as a drag). */
    private fun shown(main: MainActivity, tag: String, id: Int): View {
        var view: View? = null
        awaitMain {
            val dialog = (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.takeIf { it.isShowing }
            val sheet = dialog?.findViewById<View?>(R.id.design_bottom_sheet)
            view = dialog?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 && (sheet == null || BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED) }
            view != null
        }
        return view!!
    }
}
