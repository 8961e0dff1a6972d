package mx.com.zaltavan.shoppingapp.giftregistryv2

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CreateEventDto
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity
import mx.com.zaltavan.shoppingapp.common.ModalDescProductGiftRegistryActivity
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.GiftRegistryStep4Controller
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.CelebrityInfoModel
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.EventSearchGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Gift registries against the local backend: find one, see its gift list, create one and read it back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GiftRegistryTest {

    @Before
    fun setUp() {
        stubs.backend.LocalBackend.start()
        // A guest: no session left by an earlier test in this JVM.
        AppContext.getInstance().setLoggedIn(false)
        // An app activity hosts the screens (BaseActivity; the current activity the managers use).
        Robolectric.buildActivity(ContingencyActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the clock too, so the layout passes that bind the list rows run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun <F : Fragment> show(fragment: () -> F): F {
        val host = Robolectric.buildActivity(ContingencyActivity::class.java).setup().get()
        return fragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The results screen the search screen opens, with its search (by name, or exact by number). */
    private fun results(params: EventSearchParams, exact: Boolean): RecyclerView {
        val fragment = show { ResultsSearchGiftRegistryFragment().apply {
            arguments = bundleOf("keyParamsToSearch" to params, "keyExactlySearch" to exact) } }
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount > 0 }
        return list
    }

    @Test
    fun findsRegistriesByCelebratedNameOrNumber() {
        val byName = results(EventSearchParams().apply { firstNameOrNickName = "luis"; lastNameOrPaternalName = "Perez" }, false)
        assertEquals(listOf("Ana López"), texts(byName, R.id.txtCelebrated1))
        assertEquals(listOf("Luis Pérez"), texts(byName, R.id.txtCelebrated2))
        assertEquals(listOf("2027/05/22  Boda"), texts(byName, R.id.txtDateKind))
        val byNumber = results(EventSearchParams().apply { eventNumber = "50002" }, true)
        assertEquals(listOf("Carmen Díaz"), texts(byNumber, R.id.txtCelebrated1))
    }

    @Test
    fun showsARegistrysGiftList() {
        // What the results row's "show list" button opens for registry 50001.
        val view = show { MyGiftRegistryFragment.newInstance("50001") }.requireView()
        val list = view.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { texts(list, R.id.txtProductName).size == 3 }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), texts(list, R.id.txtProductName))
        assertEquals(listOf("Cocina", "Camisas"), texts(list, R.id.title))
        assertEquals("Ana López & Luis Pérez", view.requireViewById<TextView>(R.id.txtName).text.toString())
        assertEquals("3", view.requireViewById<TextView>(R.id.txtResults).text.split(" ")[0])
    }

    @Test
    fun createsARegistryAndReadsItBack() {
        java.net.CookieHandler.setDefault(java.net.CookieManager())   // a guest session: the owner is the celebrated's profile, not an earlier test's customer
        val replies = mutableMapOf<AtgAdapterClient.Operation, AtgAdapterDto?>()
        val controller = GiftRegistryStep4Controller()
        controller.dataLoadListener = GiftRegistryStep4Controller.DataLoadListener { dto, op -> replies[op] = dto }
        // The creation steps' model, as the last step sends it (the owner celebrated carries the profile id).
        EventCreateModel.resetInstance()
        EventCreateModel.getInstance().apply {
            setEventname("XV de Sofía"); setEventdate("2027/09/01"); setEventcategory("open"); setEventtype("Cumpleaños")
            setCelebrityInfoModel(listOf(CelebrityInfoModel().apply {
                setFirstname("Sofía"); setLastname("Núñez"); setMothername("Vega"); setProfileid("p100") }))
        }
        controller.createEvent(Gson().toJson(EventCreateModel.getInstance()))
        idleUntil { AtgAdapterClient.Operation.CreateEvent in replies }
        val eventId = (replies[AtgAdapterClient.Operation.CreateEvent] as CreateEventDto).eventId

        controller.requestForEventsInfo("ana@correo.mx", "p100")
        idleUntil { AtgAdapterClient.Operation.GetUserEvents in replies }
        val events = (replies[AtgAdapterClient.Operation.GetUserEvents] as GetUserEventsDto).eventList
        assertEquals("XV de Sofía", events.single { it.eventId == eventId }.eventName)
    }

    /** The main screen, as the app starts it. */
    private fun main(): ActivityController<MainActivity> {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first start's location prompt, which the user declines.
        val prompt = { main.get().supportFragmentManager.findFragmentByTag("DynatracePermissionView") as DialogFragment? }
        idleUntil { prompt() != null }
        prompt()!!.requireDialog().findViewById<View>(R.id.btn_deny_permission).performClick()
        idleUntil { prompt() == null }
        return main
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()?.takeIf { it.view != null }

    @Test
    fun searchScreenFindsTheRegistryOfATypedName() {
        val main = main().get()
        // The route the bag and the one-page checkout take to the search screen.
        LogicViewsManager().requestGoTo(Bundle(), "event_search_gift", "shopping bag")
        idleUntil { main.shown<EventSearchGiftRegistryFragment>() != null }
        main.findViewById<EditText>(R.id.edtName).setText("Luis")
        main.findViewById<EditText>(R.id.edtFirstName).setText("Perez")
        main.findViewById<View>(R.id.btnSearchGift).performClick()
        var rows = emptyList<String>()
        idleUntil {
            rows = main.shown<ResultsSearchGiftRegistryFragment>()?.requireView()
                ?.let { texts(it.requireViewById(R.id.recycler_view), R.id.txtCelebrated2) }.orEmpty()
            rows.isNotEmpty()
        }
        assertEquals(listOf("Luis Pérez"), rows)
    }

    @Test
    fun addsARegistryGiftToTheBag() {
        val mainController = main()
        val main = mainController.get()
        // A registry's gift list as the scanner and the links open it; tapping a gift opens its buy sheet.
        LogicViewsManager().requestGoTo("50001", "milistaderegalos", "", "", "", "", "", "")
        var row: View? = null
        idleUntil {
            row = main.shown<MyGiftRegistryFragment>()?.requireView()?.requireViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.txtProductName)?.text?.toString() == "Juego de cuchillos" }
            }
            row != null
        }
        // The header's bag badge as the list shows it (the bag may hold earlier purchases).
        val badge = { main.findViewById<TextView>(R.id.badge).text.toString().toIntOrNull()
            ?.takeIf { main.findViewById<View>(R.id.view_center_badge).visibility == View.VISIBLE } ?: 0 }
        val before = badge()
        row!!.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        mainController.pause()
        val sheet = Robolectric.buildActivity(ModalDescProductGiftRegistryActivity::class.java, started.intent).setup().get()
        sheet.findViewById<View>(R.id.btnAddMyBag).performClick()
        idleUntil { sheet.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        mainController.resume()
        // Back on the list, the badge counts the gift.
        idleUntil { badge() == before + 1 }
        assertEquals(before + 1, badge())
    }
}
