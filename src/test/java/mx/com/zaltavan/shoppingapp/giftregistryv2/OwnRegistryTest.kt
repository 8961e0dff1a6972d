package mx.com.zaltavan.shoppingapp.giftregistryv2

import android.app.Dialog
import android.app.DatePickerDialog
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftCategoryFilterFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftRegistryFiltersFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.AddAndEditNewGuestFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.AddOrEditTableDialog
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.ManageTableFragment
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FetchTableListDto
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventIdParams
import com.google.android.material.tabs.TabLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GuestListPrincipalScreenFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.ToolForMyEventFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep1Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep2Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep3Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep4Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelect1Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelectEventFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.AccountStatusFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DetailsEventFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.OptionBuyGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event.InfoEventFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view.GiftForOpeningFragment
import mx.com.zaltavan.shoppingapp.orders.model.RVOrderMoreAdapter
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event.UpdateEventDataFragment
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Ana's own registries from the account tab: the list, a registry's gifts (those received filtered by category), statement, PDFs, editing the event, scanning an
 * item in, its event tools (a guest added), creating one from a registry's menu; her "mi lista de regalos" link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class OwnRegistryTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestKeyStore.install()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        signIn(main)
        giftTableFlag.setValue(true)   // the Realtime Database's switch for the account tab's registries
        awaitMain { FirebaseManager.getInstance().getIsGiftTableEnable() }
    }

    private val giftTableFlag = FirebaseDatabase.getInstance().reference.child("shapp").child("enable_gift_table")

    /** Her registries as the account tab lists them, by event number, once they are in. */
    private fun accountRegistries(): Map<String, View> {
        // Back to the account tab from another one: it is built again with the switch on.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).apply { selectedItemId = 0; selectedItemId = 4 }
        var rows = emptyMap<String, View>()
        awaitMain {
            val list = top<MyAccountFragmentV2>()?.view?.findViewById<ViewGroup>(R.id.lnGRContainer)
            rows = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.tag != null }.associateBy { it.tag.toString() } }.orEmpty()
            rows.isNotEmpty()
        }
        return rows
    }

    /** Opens the registry's admin home from its row on the account tab (Ana's wedding by default). */
    private fun home(event: String = "50001") {
        accountRegistries().getValue(event).performClick()
        // The admin home shows its content once the event's summary is in.
        awaitMain { top<HomeAdminGiftRegistryFragment>()?.view?.findViewById<View>(R.id.coordinator_layout)?.visibility == View.VISIBLE }
    }

    @After
    fun tearDown() {
        giftTableFlag.setValue(null)
        PropertiesManager.getInstance().removeProperty(PropertiesManager.StoredProperty.ProfileId)
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    /** The screen on top of the tab stack, once its view is made. */
    private inline fun <reified F : Fragment> top(): F? = (main.mTabStacker.currentTopFragment as? F)?.takeIf { it.view != null }

    /** Taps [id] on the screen with a finger (a touch at its centre), once it is shown and laid out. */
    private fun tapOn(id: Int) {
        var view: View? = null
        awaitMain { view = main.findViewById(id); view?.isShown == true && view!!.width > 0 }
        // A finger needs at least 48dp each way to land on it.
        val finger = (48 * main.resources.displayMetrics.density).toInt()
        assertTrue("${main.resources.getResourceEntryName(id)} is ${view!!.width}x${view!!.height}px", view!!.width >= finger && view!!.height >= finger)
        tap(main, view!!)
    }

    /** The tab the admin home shows under its tabs: the type of the list in its gift frame. */
    private fun shownTab(): String? = top<HomeAdminGiftRegistryFragment>()?.childFragmentManager
        ?.findFragmentById(R.id.frame_layout_gifts)?.arguments?.getString("TYPE_GIFTS")

    /** Lays out [list] and gives the texts of [id] in its rows. */
    private fun rows(list: RecyclerView?, id: Int): List<String> {
        list?.measure(1080, 1920); list?.layout(0, 0, 1080, 1920)
        return list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(id)?.text?.toString() } }.orEmpty()
    }

    @Test
    fun accountTabListsHerRegistries() {
        val row = accountRegistries().getValue("50001")
        assertEquals(listOf("Boda", "Evento: 50001", "Activo"),
            listOf(R.id.txtKindGiftRegistry, R.id.txtEventNumber, R.id.txtEventStatus).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun ownerSeesTheRegisteredGifts() {
        home()
        var gifts = emptyList<String>()
        awaitMain {
            gifts = rows(main.findViewById(R.id.recyclerProducts), R.id.txtProduct)
            gifts.size == 3
        }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), gifts)
        assertEquals("3", main.findViewById<TextView>(R.id.txtRegistrados).text.split("\n").last())
        // Her tabs, tapped: "Regalos recibidos", "Compras personales", then the registered gifts again.
        for ((tab, type) in listOf(R.id.rlRecibidos to "GIFTS_RECIVED", R.id.rlOwnProducts to "PERSONAL_PURCHASE", R.id.rlRegistrados to "GIFTS_REGISTER")) {
            tapOn(tab)
            awaitMain { shownTab() == type }
            assertEquals(type, shownTab())
        }
        // "Regalos recibidos" with its count right under it.
        val home = top<HomeAdminGiftRegistryFragment>()!!.requireView()
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        home.layout(0, 0, 1080, 1920)
        // Her action buttons stand above the gift list, which fills the screen, not under it.
        assertTrue(home.findViewById<View>(R.id.btnAccountStatus).bottom <= home.findViewById<View>(R.id.frame_layout_gifts).top)
        val received = home.findViewById<TextView>(R.id.txtRecibidos)
        assertEquals(received.bottom, home.findViewById<TextView>(R.id.txtRecibidosTotales).top)
    }

    @Test
    fun filtersTheGiftsReceivedByCategory() {
        home()
        tapOn(R.id.rlRecibidos)
        awaitMain { shownTab() == "GIFTS_RECIVED" }
        val received = { rows(top<HomeAdminGiftRegistryFragment>()?.childFragmentManager?.findFragmentById(R.id.frame_layout_gifts)
            ?.view?.findViewById(R.id.recyclerProducts), R.id.txtProduct) }
        awaitMain { received().size == 2 }
        assertEquals(listOf("Sartén antiadherente", "Camisa de lino"), received())
        // "Filtrar" (tapped) -> "Categoría": the categories of her gifts received.
        tapOn(R.id.btnFilterArticle)
        awaitMain { main.supportFragmentManager.fragments.any { it is GiftRegistryFiltersFragment && it.view?.isShown == true } }
        tapOn(R.id.lnCategory)
        val list = { main.supportFragmentManager.fragments.filterIsInstance<GiftCategoryFilterFragment>().lastOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recycler_filters_categories) }
        // Its rows as the screen lays them out.
        val categories = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty().filter { it.height > 0 } }
        val names = { categories().map { it.findViewById<TextView>(R.id.text_filter_category).text.toString() } }
        awaitMain { names().size == 2 }
        assertEquals(listOf("Cocina", "Camisas"), names())
        // "Camisas" picked with a finger (a row at least 48dp each way): back on her gifts received, only the shirt.
        val camisas = categories()[1].findViewById<View>(R.id.linear_filter_category)
        val finger = (48 * main.resources.displayMetrics.density).toInt()
        assertTrue("${camisas.width}x${camisas.height}px", camisas.width >= finger && camisas.height >= finger)
        tap(main, camisas)
        awaitMain { received() == listOf("Camisa de lino") }
        assertEquals(listOf("Camisa de lino"), received())
    }

    @Test
    fun statementSumsTheGiftsReceived() {
        home()
        main.findViewById<View>(R.id.btnAccountStatus).performClick()
        awaitMain { top<AccountStatusFragment>() != null }
        val view = top<AccountStatusFragment>()!!.requireView()
        val text = { id: Int -> view.findViewById<TextView>(id).text.toString() }
        // Received: a pan (physical, $450), a shirt (electronic, $799) and Ana's own knives ($999); 10 % bonus on the guests' gifts.
        assertEquals(main.getString(R.string.total_gift, 3), text(R.id.text_total_gift_count))
        assertEquals("$2,248.00", text(R.id.text_total_gift_amount))
        assertEquals("$450.00", text(R.id.text_gift_physical_mount))
        assertEquals("$799.00", text(R.id.txtQuantityWithDrawal))
        assertEquals("$124.90", text(R.id.txtBonoWithDrawal))
        // Sent by e-mail: the app tells her it went to her mail.
        view.findViewById<View>(R.id.imgMail).performClick()
        val sent = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        awaitMain { sent() != null }
        assertEquals(main.getString(R.string.account_status_send_mail_success), sent())
    }

    /** The text of the PDF the viewer screen was opened with. */
    private fun shownPdf(): String {
        awaitMain { main.supportFragmentManager.fragments.any { it is ShowPdfFragment && it.view != null } }
        val viewer = main.supportFragmentManager.fragments.filterIsInstance<ShowPdfFragment>().single()
        return String(java.util.Base64.getDecoder().decode(viewer.requireArguments().getString("base64_pdf")), Charsets.ISO_8859_1)
    }

    @Test
    fun savesTheGiftListAsPdf() {
        home()
        // "Guardar PDF", tapped.
        tapOn(R.id.imgSave)
        val pdf = shownPdf()
        assertTrue(pdf.take(20), pdf.startsWith("%PDF-"))
        assertTrue(pdf, listOf("Sartén antiadherente x2 \$450.00", "Juego de cuchillos x1 \$999.00", "Camisa de lino x2 \$799.00").all { it in pdf })
        // The viewer's "Cerrar", tapped with a finger: the registry's home again.
        assertEquals("Cerrar", main.findViewById<TextView>(R.id.tv_header_done).text.toString())
        tapOn(R.id.tv_header_done)
        val homeAgain = { main.supportFragmentManager.fragments.none { it is ShowPdfFragment } && top<HomeAdminGiftRegistryFragment>()?.view?.isShown == true }
        awaitMain(homeAgain)
        assertTrue(homeAgain())
    }

    @Test
    fun savesTheStatementAsPdf() {
        home()
        main.findViewById<View>(R.id.btnAccountStatus).performClick()
        awaitMain { top<AccountStatusFragment>() != null }
        top<AccountStatusFragment>()!!.requireView().findViewById<View>(R.id.imgSave).performClick()
        val pdf = shownPdf()
        assertTrue(pdf, listOf("Regalos físicos: 1 \$450.00", "Regalos electrónicos: 1 \$799.00", "Compras personales: 1 \$999.00").all { it in pdf })
        // Back from the viewer: the statement again.
        @Suppress("DEPRECATION") main.onBackPressed()
        val statementAgain = { main.supportFragmentManager.fragments.none { it is ShowPdfFragment } && top<AccountStatusFragment>()?.view?.isShown == true }
        awaitMain(statementAgain)
        assertTrue(statementAgain())
    }

    @Test
    fun ownerRenamesTheEvent() {
        home()
        // "Datos de mi evento" (tapped) -> "Actualizar datos" -> the event's name.
        tapOn(R.id.rlDetailEvent)
        awaitMain { top<DetailsEventFragment>() != null }
        // The rename row says what it is.
        val update = main.findViewById<ViewGroup>(R.id.lnUpdate)
        assertEquals(main.getString(R.string.gift_event_data_update), (update.getChildAt(0) as TextView).text.toString())
        update.performClick()
        awaitMain { top<InfoEventFragment>()?.view?.findViewById<TextView>(R.id.textview_name_event)?.text?.isNotEmpty() == true }
        // The event's name row says what it is and shows the name; a finger on it opens the form.
        val nameRow = main.findViewById<View>(R.id.constraint)
        val rowTexts = main.waitFor { nameRow.texts().takeIf { "Boda Ana y Luis" in it } }
        assertTrue(rowTexts.toString(), main.getString(R.string.gift_registry_hint_event_name) in rowTexts)
        tapOn(R.id.constraint)
        awaitMain { top<UpdateEventDataFragment>() != null }
        val name = top<UpdateEventDataFragment>()!!.requireView().findViewById<TextInputLayout>(R.id.textInputLayout).editText!!
        assertEquals("Boda Ana y Luis", name.text.toString())
        // The alerts on screen, the newest last.
        val alerts = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
            .map { it.findViewById<TextView>(android.R.id.message)!!.text.toString() } }
        // Saved unchanged: the screen asks for a change and sends nothing.
        val save = main.findViewById<View>(R.id.btn_save_event_name)
        main.waitFor { save.takeIf { it.isShown } }
        mx.com.zaltavan.shoppingapp.checkout.tap(main, save)
        awaitMain { alerts().lastOrNull() == "Modifica los datos" }
        // Emptied, the name is refused, and the event keeps its name.
        name.setText("")
        mx.com.zaltavan.shoppingapp.checkout.tap(main, save)
        awaitMain { alerts().lastOrNull().let { it == "Escribe el nombre del evento" || it == main.getString(R.string.msg_success) } }
        assertEquals("Escribe el nombre del evento", alerts().last())
        assertEquals("Boda Ana y Luis", AppContext.getCurrentEvent().eventName)
        name.setText("Nuestra boda")
        main.findViewById<View>(R.id.btn_save_event_name).performClick()
        awaitMain { alerts().lastOrNull() == main.getString(R.string.msg_success) }
        assertEquals(main.getString(R.string.msg_success), alerts().last())
        // Her events, as the app fetches them next time, carry the new name.
        val events = atg { WebServicesManager.getInstance().requestGetUserEvents("ana@correo.mx", "p100", it) } as GetUserEventsDto
        assertEquals("Nuestra boda", events.eventList.single { it.eventId == "50001" }.eventName)
    }

    @Test
    fun openingGiftLinksToItsOrder() {
        home()
        // "Datos de mi evento" -> the wedding's opening gift, tapped: the gift, the store it goes to and its order.
        tapOn(R.id.rlDetailEvent)
        awaitMain { top<DetailsEventFragment>() != null }
        tapOn(R.id.lnOpenGift)
        awaitMain { top<GiftForOpeningFragment>()?.view?.findViewById<View>(R.id.text_got_to_delivery_from_gift)?.isShown == true }
        val gift = top<GiftForOpeningFragment>()!!.requireView()
        assertEquals(listOf("Batidora de mano", "Perisur", main.getString(R.string.gift_text_id_tracking_delivery, "ORD91")),
            listOf(R.id.text_gift_opening, R.id.text_gift_opening_delivery, R.id.text_id_tracking_delivery).map { gift.findViewById<TextView>(it).text.toString() })
        // Its link, tapped: the orders screen opens on that order.
        tapOn(R.id.text_got_to_delivery_from_gift)
        val orders = main.waitFor { (main.mTabStacker.currentTopFragment as? OrdersFragment)?.view?.takeIf { v -> v.findViewById<RecyclerView>(R.id.orders_recycler_list)
            .let { (it.adapter as RVOrderMoreAdapter).isSearch && it.childCount > 0 && "Batidora de mano" in it.getChildAt(0).texts() } } }
        assertEquals("ORD91", orders.findViewById<TextView>(R.id.orders_editext_search).text.toString())
    }

    @Test
    fun ownerEditsACelebratedsData() {
        home()
        main.findViewById<View>(R.id.rlDetailEvent).performClick()
        awaitMain { top<DetailsEventFragment>() != null }
        main.findViewById<View>(R.id.lnUpdate).performClick()
        // The data sheet of Luis, the second celebrated on "Datos de mi evento".
        val openLuis = {
            var row: View? = null
            awaitMain {
                row = top<InfoEventFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerview_stakeholder)
                    ?.let { l -> l.measure(1080, 1920); l.layout(0, 0, 1080, 1920); l.getChildAt(1) }
                row != null
            }
            row!!.performClick()
            var sheet: Dialog? = null
            awaitMain {
                sheet = (main.supportFragmentManager.findFragmentByTag("EditDataCelebratedFragment") as? DialogFragment)?.dialog
                sheet?.isShowing == true
            }
            sheet!!
        }
        val field = { sheet: Dialog, id: Int -> sheet.findViewById<TextInputLayout>(id).editText!! }
        val sheet = openLuis()
        assertEquals("Pérez", field(sheet, R.id.textInputLayout3).text.toString())
        field(sheet, R.id.textInputLayout5).setText("Luichi")
        field(sheet, R.id.textInputLayout7).setText("5512345678")
        sheet.findViewById<View>(R.id.btn_save_data).performClick()
        // Saved: the sheet closes and the screen reloads the event's data; opened again, it shows what was saved.
        awaitMain { main.supportFragmentManager.findFragmentByTag("EditDataCelebratedFragment") == null }
        val again = openLuis()
        assertEquals("Luichi", field(again, R.id.textInputLayout5).text.toString())
        assertEquals("5512345678", field(again, R.id.textInputLayout7).text.toString())
    }

    @Test
    fun scansAnItemIntoTheRegistry() {
        home("50003")
        tapOn(R.id.btnAddGift)
        awaitMain { top<OptionBuyGiftRegistryFragment>() != null }
        tapOn(R.id.linear_scanner)
        awaitMain { top<ScanBarcodeFragment>() != null }
        // A label the store doesn't know: the notice's button says what it was given ("Aceptar"); a finger on it closes the notice.
        top<ScanBarcodeFragment>()!!.handleResult(Result("999999", null, null, BarcodeFormat.CODE_128))
        var ok: TextView? = null
        awaitMain { ok = (main.supportFragmentManager.findFragmentByTag("QuantityMoreSelectorDialog") as? DialogFragment)?.dialog?.findViewById(R.id.button_confirm_alert_dialog); ok != null }
        assertEquals("Aceptar", ok!!.text.toString())
        tapInWindow(ok!!)
        awaitMain { main.supportFragmentManager.findFragmentByTag("QuantityMoreSelectorDialog") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("QuantityMoreSelectorDialog"))
        // What the camera hands over when it reads the Oxford shirt's label (the scanner view stand-in reads nothing).
        top<ScanBarcodeFragment>()!!.handleResult(Result("100101", null, null, BarcodeFormat.CODE_128))
        val sheet = { main.supportFragmentManager.findFragmentByTag("ResultScannerDialog")?.view }
        awaitMain { sheet() != null }
        assertEquals("Camisa Oxford", sheet()!!.findViewById<TextView>(R.id.text_result_product_description).text.toString())
        sheet()!!.findViewById<View>(R.id.btn_modal_action_one).performClick()
        awaitMain { sheet()!!.findViewById<TextView>(R.id.text_modal_scanner_the_count).text.startsWith("Cantidad") }
        assertEquals("Cantidad: 1", sheet()!!.findViewById<TextView>(R.id.text_modal_scanner_the_count).text.toString())
        // "Go to my table": the registry's home again, now with the shirt.
        sheet()!!.findViewById<View>(R.id.btn_modal_action_two).performClick()
        var gifts = emptyList<String>()
        awaitMain {
            gifts = rows(top<HomeAdminGiftRegistryFragment>()?.view?.findViewById(R.id.recyclerProducts), R.id.txtProduct)
            gifts.size == 2
        }
        assertEquals(listOf("Sartén antiadherente", "Camisa Oxford"), gifts)
        // Adding another from the store's catalogue: the options' catalogue row opens the home tab to shop in.
        tapOn(R.id.btnAddGift)
        awaitMain { top<OptionBuyGiftRegistryFragment>() != null }
        tapOn(R.id.linear_liverpool_catalog)
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val shopping = { bottom.selectedItemId == 0 && main.mTabStacker.currentTopFragment !is OptionBuyGiftRegistryFragment }
        awaitMain(shopping)
        assertTrue(shopping())
    }

    @Test
    fun herListLinkWithoutANumberShowsHerRegistry() {
        controller.newIntent(Intent().putExtra("URI_DEEP_LINK", "https://app.store.example/milistaderegalos"))
        var gifts = emptyList<String>()
        awaitMain {
            gifts = rows(main.supportFragmentManager.fragments.filterIsInstance<MyGiftRegistryFragment>().lastOrNull()?.view
                ?.findViewById(R.id.recyclerView), R.id.txtProductName)
            gifts.size == 3
        }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), gifts)
    }

    /** The wheel picker dialog on screen, if any. */
    private fun picker(): Pair<AlertDialog, NumberPicker>? {
        fun View.find(): NumberPicker? = this as? NumberPicker ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } ?: return null
        return dialog.window!!.decorView.find()?.let { dialog to it }
    }

    /** Taps [field] (again while its options are still loading) and picks [value] in the picker it opens. */
    private fun pick(field: View, value: String) {
        awaitMain { picker() != null || run { field.performClick(); false } }
        val (dialog, wheel) = picker()!!
        wheel.value = wheel.displayedValues.indexOf(value)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { !dialog.isShowing }
    }

    /** The registry's menu (the header's "more"): its row [option], tapped with a finger (a row of 48dp on the list's own background). */
    private fun menuOption(option: Int) {
        // (a finger reaches it once the page's loading dialog is gone, not through it)
        tap(main, main.waitFor { main.findViewById<View>(R.id.header_gift_registry_image_more_menu).takeIf { it.isShown && it.width > 0 && !ScreenManager.getInstance().isProgressDialogVisible() } })
        var row: View? = null
        var list: ListView? = null
        main.waitFor {
            list = main.supportFragmentManager.fragments.filterIsInstance<GiftMenuDialog>().lastOrNull()?.view?.findViewById(R.id.listview_gift_menu)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textview_menu_name).text == main.getString(option) } }
            row
        }
        assertTrue("row ${row!!.height}px, list background ${list!!.background}", row!!.height >= 48 * main.resources.displayMetrics.density && list!!.background != null)
        tap(main, row!!)
    }

    @Test
    fun eventToolsAddAGuestAndAskBeforeADuplicate() {
        home("50003")
        // The menu's backdrop, below its options, puts it away at a finger's tap.
        main.findViewById<View>(R.id.header_gift_registry_image_more_menu).performClick()
        var backdrop: View? = null
        awaitMain { backdrop = main.supportFragmentManager.fragments.filterIsInstance<GiftMenuDialog>().lastOrNull()?.view
            ?.findViewById<View>(R.id.frame_dialog_menu)?.takeIf { it.isShown && it.height > 0 }; backdrop != null }
        tap(main, backdrop!!)
        awaitMain { main.supportFragmentManager.fragments.none { it is GiftMenuDialog } }
        assertTrue(main.supportFragmentManager.fragments.none { it is GiftMenuDialog })
        // The menu's event tools: the three tools, none used yet.
        menuOption(R.string.gift_event_tools)
        var tools = emptyList<String>()
        awaitMain { tools = rows(top<ToolForMyEventFragment>()?.view?.findViewById(R.id.recycler_tools_unused), R.id.textview_title_tools_unused); tools.size == 3 }
        assertEquals(listOf("Organizador de mesas", "Lista de invitados", "Invitación virtual"), tools)
        // The menu is gone from over the tools.
        assertTrue(main.supportFragmentManager.fragments.none { it is GiftMenuDialog })
        val list = top<ToolForMyEventFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_tools_unused)
        list.getChildAt(1).performClick()
        // The guest list (empty) -> add a guest: Sofía Reyes is saved and listed.
        val add = { first: String, last: String ->
            awaitMain { top<GuestListPrincipalScreenFragment>() != null }
            top<GuestListPrincipalScreenFragment>()!!.requireView().findViewById<View>(R.id.btn_add_new_guest).performClick()
            awaitMain { top<AddAndEditNewGuestFragment>() != null }
            val form = top<AddAndEditNewGuestFragment>()!!.requireView()
            form.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText(first)
            form.findViewById<TextInputLayout>(R.id.til_last_name).editText!!.setText(last)
            form.findViewById<View>(R.id.button_save).performClick()
        }
        val guests = { rows(top<GuestListPrincipalScreenFragment>()?.view?.findViewById(R.id.recycler_guest), R.id.textview_guest_name) }
        add("Sofía", "Reyes")
        awaitMain { guests() == listOf("Sofía Reyes") }
        assertEquals(listOf("Sofía Reyes"), guests())
        // The same name again: the app asks before adding a duplicate; cancelled, the form stays for another last name.
        add("Sofia", "Reyes")
        var ask: AlertDialog? = null
        awaitMain { ask = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; ask != null }
        assertEquals(main.getString(R.string.alert_companion_duplicated), ask!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val form = top<AddAndEditNewGuestFragment>()!!.requireView()
        form.findViewById<TextInputLayout>(R.id.til_last_name).editText!!.setText("Rivas")
        form.findViewById<View>(R.id.button_save).performClick()
        awaitMain { guests() == listOf("Sofía Reyes", "Sofia Rivas") }
        assertEquals(listOf("Sofía Reyes", "Sofia Rivas"), guests())
    }

    /** The event tools' table organizer, opened from its tile: the screen on top once its view is made. */
    private fun tableOrganizer(): ManageTableFragment {
        menuOption(R.string.gift_event_tools)
        var tile: View? = null
        awaitMain { tile = top<ToolForMyEventFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_tools_unused)
            ?.also { rows(it, R.id.textview_title_tools_unused) }?.getChildAt(0); tile != null }
        tile!!.performClick()
        awaitMain { top<ManageTableFragment>() != null }
        return top<ManageTableFragment>()!!
    }

    @Test
    fun addsASquareTable() {
        home("50003")
        tableOrganizer()
        // A new table's sheet, as the app opens it ("add_edit_table" in add mode).
        var sheet: Dialog? = null
        val open = {
            LogicViewsManager().requestGoTo(Bundle().apply { putSerializable("keyAction", AddOrEditTableDialog.Action.ADD) }, "add_edit_table", "organizador_mesa")
            awaitMain { sheet = (main.supportFragmentManager.findFragmentByTag("AddOrEditTableDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing }; sheet != null }
            // (once the sheet has settled open: while it slides, the sheet takes a touch as a drag)
            val slide = BottomSheetBehavior.from(sheet!!.findViewById<View>(R.id.design_bottom_sheet))
            awaitMain { slide.state == BottomSheetBehavior.STATE_EXPANDED && sheet!!.findViewById<View>(R.id.image_close).width > 0 }
        }
        // Its close icon, tapped with a finger, shuts it; opened again for the table.
        open()
        tapInWindow(sheet!!.findViewById(R.id.image_close))
        awaitMain { main.supportFragmentManager.findFragmentByTag("AddOrEditTableDialog") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("AddOrEditTableDialog"))
        open()
        val square = sheet!!.findViewById<View>(R.id.iv_square_table)
        awaitMain { square.isShown && square.width > 0 }
        // The square table, tapped with a finger: it is the one picked.
        tapInWindow(square)
        awaitMain { square.isSelected }   // (the click is posted to the main thread)
        assertTrue("square table not picked", square.isSelected)
        sheet!!.findViewById<EditText>(R.id.edtitext_table_name).setText("Mesa de los abuelos")
        pick(sheet!!.findViewById(R.id.edtitext_number_seating), "8")
        tapInWindow(sheet!!.findViewById(R.id.save_info_datble))
        var done: AlertDialog? = null
        awaitMain { done = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text == main.getString(R.string.msg_text_add_table_success) }; done != null }
        done!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { main.supportFragmentManager.findFragmentByTag("AddOrEditTableDialog") == null }
        // The organizer opened again: its table list holds the new table, a square one with 8 seats.
        @Suppress("DEPRECATION") main.onBackPressed()
        awaitMain { top<HomeAdminGiftRegistryFragment>() != null || top<ToolForMyEventFragment>() != null }
        if (top<ToolForMyEventFragment>() != null) @Suppress("DEPRECATION") main.onBackPressed()
        awaitMain { top<HomeAdminGiftRegistryFragment>() != null }
        val organizer = tableOrganizer().requireView()
        // Its counters, each beside what it counts: the table, its 8 seats, none of them taken.
        val counters = listOf(R.id.text_total_table, R.id.text_total_asientos, R.id.text_total_disponibles).map { organizer.findViewById<TextView>(it) }
        val said = { counters.map { c -> (c.parent as ViewGroup).let { (it.getChildAt(it.indexOfChild(c) - 1) as? TextView)?.text.toString() } + " " + c.text } }
        awaitMain { said() == listOf("Mesas 1", "Asientos 8", "Asientos disponibles 8") }
        assertEquals(listOf("Mesas 1", "Asientos 8", "Asientos disponibles 8"), said())
        tap(main, organizer.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        var tables = emptyList<String>()
        awaitMain { tables = rows(organizer.findViewById(R.id.recycler_guest), R.id.textview_manager_table_name); tables.isNotEmpty() }
        assertEquals(listOf("Mesa de los abuelos"), tables)
        val saved = (atg { WebServicesManager.getInstance().clientAtg.getfetchTableList(EventIdParams().apply { setEventId("50003") }, it) } as FetchTableListDto).tableInfo.single()
        assertEquals(listOf(1, 8), listOf(saved.tableType, saved.seatCount))
    }

    @Test
    fun herPhoneKeepsItsAreaCodeWhenTheDigitAfterItIsDeleted() {
        home("50003")
        // The registry's menu (the header's "more") -> "create a registry" -> open events -> "Cumpleaños": step 1.
        menuOption(R.string.gift_create_table)
        awaitMain { top<GiftRegistrySelect1Fragment>()?.view?.findViewById<TextView>(R.id.txt_event_list)?.text?.isNotEmpty() == true }
        main.findViewById<View>(R.id.imgKindAll).performClick()
        awaitMain { top<GiftRegistrySelectEventFragment>() != null }
        val view = top<GiftRegistrySelectEventFragment>()!!.requireView()
        pick(view.findViewById(R.id.edtSelectOption), "Cumpleaños")
        view.findViewById<View>(R.id.btnNextStep).performClick()
        awaitMain { top<GiftRegistryStep1Fragment>() != null }
        // Her phone: "55" is wrapped as "(55)" and a "1" follows; deleting that "1" leaves the area code as it was.
        val phone = top<GiftRegistryStep1Fragment>()!!.requireView().findViewById<EditText>(R.id.edtPhone_FromCelebrate)
        phone.setText("55")
        phone.text.append("1")
        assertEquals("(55)1", phone.text.toString())
        phone.text.delete(phone.length() - 1, phone.length())
        assertEquals("(55)", phone.text.toString())
    }

    @Test
    fun createsARegistryFromHerRegistrysMenu() {
        // Ana has a delivery address ("Casa", as the other tests give her one) for the gifts.
        atg { WebServicesManager.getInstance().requestAddDeliveryAddress(it, AddDeliveryAddressParams().apply {
            setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
        home("50003")
        // The registry's menu (the header's "more") -> "create a registry" -> open events.
        menuOption(R.string.gift_create_table)
        awaitMain { top<GiftRegistrySelect1Fragment>()?.view?.findViewById<TextView>(R.id.txt_event_list)?.text?.isNotEmpty() == true }
        main.findViewById<View>(R.id.imgKindAll).performClick()
        awaitMain { top<GiftRegistrySelectEventFragment>() != null }
        var view = top<GiftRegistrySelectEventFragment>()!!.requireView()
        // "Continuar" with no event picked: the field asks for one.
        view.findViewById<View>(R.id.btnNextStep).performClick()
        assertEquals(main.getString(R.string.gift_registry_select_error), view.findViewById<TextInputLayout>(R.id.layoutSelectoOption).error.toString())
        pick(view.findViewById(R.id.edtSelectOption), "Cumpleaños")
        view.findViewById<View>(R.id.btnNextStep).performClick()

        // Step 1: her own data comes from her profile; she is the one celebrated.
        awaitMain { top<GiftRegistryStep1Fragment>() != null }
        view = top<GiftRegistryStep1Fragment>()!!.requireView()
        assertEquals("Ruiz", view.findViewById<TextView>(R.id.edtLastName_FromCelebrate).text.toString())
        pick(view.findViewById(R.id.edtSelectOption_FromCelebrate), "Festejado")
        view.findViewById<View>(R.id.btnNextStep).performClick()

        // Step 2: the event's date, name and preferred store.
        awaitMain { top<GiftRegistryStep2Fragment>() != null }
        view = top<GiftRegistryStep2Fragment>()!!.requireView()
        val date = java.time.LocalDate.now().plusDays(60)
        view.findViewById<View>(R.id.edtEventDate).performClick()
        var calendar: DatePickerDialog? = null
        awaitMain { calendar = (main.supportFragmentManager.findFragmentByTag("datePicker") as? DialogFragment)?.dialog as? DatePickerDialog; calendar != null }
        calendar!!.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        calendar!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        view.findViewById<EditText>(R.id.edtEventName).setText("Fiesta de Ana")
        pick(view.findViewById(R.id.edtSelectState), "Ciudad de México")
        pick(view.findViewById(R.id.edtSelectStore), "Perisur")
        view.findViewById<View>(R.id.btnNextStep).performClick()

        // Step 3: a new address's postal code the store doesn't hold (44100) leaves the form without state or
        // neighbourhoods; one it holds fills its state. Back, one of her addresses for the gifts.
        awaitMain { top<GiftRegistryStep3Fragment>() != null }
        top<GiftRegistryStep3Fragment>()!!.requireView().findViewById<View>(R.id.btnAddAddress).performClick()
        fun FragmentManager.form(): FormsFragment? = fragments.filterIsInstance<FormsFragment>().firstOrNull() ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.form() }
        var fields = emptyList<EditText>()
        awaitMain { fields = main.supportFragmentManager.form()?.controller?.getmAdapter()?.formsBOs.orEmpty().mapNotNull { it.view?.findViewById(R.id.form_input) }; fields.size > 9 }
        fields[5].setText("44100")
        val answered = System.currentTimeMillis() + 2000   // the lookup's answer, handled on the main thread
        awaitMain { System.currentTimeMillis() > answered }
        assertEquals("" to false, fields[7].text.toString() to fields[7].isEnabled)
        fields[5].setText("45040")
        awaitMain { fields[7].text.toString() == "Jalisco" }
        assertEquals("Jalisco", fields[7].text.toString())
        @Suppress("DEPRECATION") main.onBackPressed()
        awaitMain { top<GiftRegistryStep3Fragment>() != null }
        view = top<GiftRegistryStep3Fragment>()!!.requireView()
        var box: View? = null
        awaitMain {
            val list = view.findViewById<RecyclerView>(R.id.lst_menu_items)   // a list of fixed size: measured exactly
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            box = list.getChildAt(0)?.findViewById(R.id.cbxCheck)
            box != null
        }
        box!!.performClick()
        view.findViewById<View>(R.id.btnNextStep).performClick()

        // Step 4: the contract accepted, the registry is made; her new registry's home opens.
        awaitMain { top<GiftRegistryStep4Fragment>() != null }
        view = top<GiftRegistryStep4Fragment>()!!.requireView()
        view.findViewById<View>(R.id.cbxContract).performClick()
        view.findViewById<View>(R.id.btnNextStep).performClick()
        var done: AlertDialog? = null
        awaitMain {
            done = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing
                && it.findViewById<TextView>(android.R.id.message)?.text == main.getString(R.string.gift_registry_finish_alert) }
            done != null
        }
        done!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { top<HomeAdminGiftRegistryFragment>()?.view?.findViewById<TextView>(R.id.txtName)?.text?.toString() == "Fiesta de Ana" }
        assertEquals("Fiesta de Ana", top<HomeAdminGiftRegistryFragment>()!!.requireView().findViewById<TextView>(R.id.txtName).text.toString())
        // No gifts yet: the screen says so of the registry's gifts.
        assertEquals("Aún no agregas regalos a tu mesa", top<HomeAdminGiftRegistryFragment>()!!.requireView().findViewById<TextView>(R.id.txt_no_elements).text.toString())
        val made = AppContext.getCurrentEvent()!!
        assertEquals(listOf("Cumpleaños", date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"))), listOf(made.eventType, made.eventDate))
        atg { WebServicesManager.getInstance().clientAtg.deleteDeliveryAddress(it, DeleteDeliveryAddressParams().apply { setNickname("Casa") }) }
    }
}
