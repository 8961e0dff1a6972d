package mx.com.zaltavan.sel

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManagerImpl
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AlertNotificationManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.common.entities.User
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.common.userManager.UserManagerImpl
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.sel.inprogress.di.selModules
import mx.com.zaltavan.sel.inprogress.view.SelInProgressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The credit application's "in progress" screen shows the labels the server sends and the user's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelInProgressFragmentTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun showsLabelsAndUserAndGoesBack() {
        server.createContext("/mw/credit/v1/labels/CARD_APPLY_V2_SEL_IN_PROCESS/prefix") { exchange ->
            val body = """{"code":"0","data":{"labels":[
                {"id":1,"key":"CARD_APPLY_V2_SEL_IN_PROCESS_TITLE","value":"<b>Solicitud</b> en proceso"},
                {"id":2,"key":"CARD_APPLY_V2_SEL_IN_PROCESS_BUTTON","value":"Entendido"}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val users = UserManagerImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "sel_test.preferences_pb") })
        runBlocking { users.saveUser(User("p1", "Ana", "Ruiz", null, "ana@example.com", "F", "1990-01-01")) }
        val utils = AppDataUtils(FirebaseManager.getInstance(), context)
        startKoin {
            androidContext(context)
            modules(selModules + module {
                single { retrofit.create(CreditService::class.java) }
                single { retrofit.create(SelService::class.java) }
                single<UserManager> { users }
                single { AlertNotificationManager(context) }
                single {
                    CreditCacheManager(context, CreditCookiesManagerImpl(context), AppUtils(context), utils, users,
                        get<CreditSharedPreferences>())
                }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SelInProgressFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = activity.findViewById<TextView>(R.id.tv_title)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (title.text.isNotEmpty()) return@repeat
            Thread.sleep(100)
        }
        assertEquals("Solicitud en proceso", title.text.toString())
        assertEquals("Entendido", activity.findViewById<TextView>(R.id.bt_submit).text.toString())
        assertEquals("Hola Ana", activity.findViewById<TextView>(R.id.tv_subtitle).text.toString())

        // No saved application: the button goes back to the credit landing.
        activity.findViewById<TextView>(R.id.bt_submit).performClick()
        assertNotNull(fragment.viewModel.finishEvent.value?.getContentIfNotHandled())
    }
}
