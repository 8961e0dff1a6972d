package mx.com.zaltavan.shoppingapp

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.LocalBackend

/** A long press on the main screen's toolbar opens the log viewer, which lists the credit call the screen made to the local backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLogsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun toolbarLongPressListsTheLabelsCall() {
        val backend = LocalBackend.start()
        // The manifest's Picasso provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With a stored credit token the main screen asks for the landing labels at once.
        CreditJwtTokenManagerKoinHolder().saveToken("tok-local")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val logs = GlobalContext.get().get<AppDataUtils>().logs
        for (i in 0 until 100) {
            if (logs.isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        main.findViewById<View>(R.id.toolbar).performLongClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LogsInAppActivity::class.java.name, next.component!!.className)
        val viewer = Robolectric.buildActivity(LogsInAppActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = viewer.findViewById<RecyclerView>(mx.com.zaltavan.logsinapp.R.id.rv_logs)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(mx.com.zaltavan.logsinapp.R.id.tv_log_path).text
            .contains(backend.url() + "credit/mw/credit/v1/labels/LANDING/prefix"))
    }
}
