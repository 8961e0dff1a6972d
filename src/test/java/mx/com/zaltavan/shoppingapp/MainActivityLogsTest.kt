package mx.com.zaltavan.shoppingapp

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.zaltavan.shoppingapp.checkout.tap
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
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** A finger's long press on the main screen's header opens the log viewer, which lists the credit call the screen made to the local backend. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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

        // A finger's long press on the header, where none of its buttons or its search field is: down, held past the
        // long-press timeout, up.
        val bar = main.frSearchBar.toolbar
        fun covered(v: View, x: Int, y: Int): Boolean = v.isShown && Rect().also { v.getGlobalVisibleRect(it) }.contains(x, y) &&
            (v !== bar && (v.isClickable || v.isLongClickable || v is EditText) || v is ViewGroup && (0 until v.childCount).any { covered(v.getChildAt(it), x, y) })
        val at = IntArray(2).also(bar::getLocationInWindow)
        val (x, y) = (at[1] until at[1] + bar.height step 4).flatMap { y -> (at[0] until at[0] + bar.width step 8).map { it to y } }
            .first { (x, y) -> !covered(bar, x, y) }
        val t = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LogsInAppActivity::class.java.name, next.component!!.className)
        val viewer = Robolectric.buildActivity(LogsInAppActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = viewer.findViewById<RecyclerView>(mx.com.zaltavan.logsinapp.R.id.rv_logs)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The screen's calls meanwhile (the long press's hold too) are listed with it.
        val paths = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(mx.com.zaltavan.logsinapp.R.id.tv_log_path).text.toString() }
        assertTrue(paths.toString(), paths.any { backend.url() + "credit/mw/credit/v1/labels/LANDING/prefix" in it })
        // A log's detail (its row tapped with a finger): Back returns to the list, a second Back closes the viewer.
        tap(viewer, list.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewer.findViewById<View?>(mx.com.zaltavan.logsinapp.R.id.tv_curl_value)?.isShown == true)
        viewer.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!viewer.isFinishing && viewer.findViewById<View?>(mx.com.zaltavan.logsinapp.R.id.rv_logs)?.isShown == true)
        viewer.onBackPressed()
        assertTrue(viewer.isFinishing)
    }
}
