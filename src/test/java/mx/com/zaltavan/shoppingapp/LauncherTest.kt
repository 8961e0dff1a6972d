package mx.com.zaltavan.shoppingapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the manifest's launcher activity, or -Dlauncher.activity=NAME, or the
 * activity that answers -Dlauncher.uri=DEEP_LINK, under Robolectric, follows the activities it starts, and prints
 * what each screen shows; -Dlauncher.png=FILE also saves the last screen as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTest {
    @Test
    fun launch() {
        stubs.backend.LocalBackend.start()
        // The manifest's Picasso provider, which the system starts with the process and Robolectric does not.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val uri = System.getProperty("launcher.uri").orEmpty()
        var intent = if (uri.isNotEmpty()) Intent(Intent.ACTION_VIEW, Uri.parse(uri)) else Intent()
        var name = System.getProperty("launcher.activity").orEmpty()
        if (uri.isNotEmpty()) {
            name = org.robolectric.RuntimeEnvironment.getApplication().packageManager
                .queryIntentActivities(intent, 0).first().activityInfo.name
        }
        var activity: Activity? = null
        for (hop in 0 until Integer.getInteger("launcher.hops", 3)) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            val out = StringBuilder("=== visible texts of $name ===\n")
            dump(activity!!.window.decorView, out)
            println(out)
            // follow only the app's own screens (an implicit intent, such as a browser link, ends the walk)
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
            name = intent.component!!.className
        }
        loaded(activity!!)
        save(activity!!)
    }

    /** Runs the main looper until what the screen shows (its texts and images) has not changed for a second, at most 10 s. */
    private fun loaded(activity: Activity) {
        var last = ""
        var since = System.currentTimeMillis()
        val end = since + 10_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < 1000) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            val now = StringBuilder().also { dump(activity.window.decorView, it) }.toString()
            if (now != last) { last = now; since = System.currentTimeMillis() }
        }
    }

    /** Runs the main looper for launcher.waitMs, so that what background threads post back (a fetch's answer, the next fetch) runs in turn. */
    private fun settle() {
        repeat((java.lang.Long.getLong("launcher.waitMs", 1500L) / 100).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun save(activity: Activity) {
        val png = System.getProperty("launcher.png").orEmpty()
        if (png.isEmpty()) return
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 900)
        val bmp = Bitmap.createBitmap(480, 900, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(png).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG written: $png")
    }

    private fun dump(v: View, out: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.append("[").append(v.javaClass.simpleName).append("] ").append(v.text).append('\n')
        if (v is ImageView && v.drawable != null) out.append("[image]\n")
        if (v is ViewRootForTest) dumpSemantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), out)
    }

    private fun dumpSemantics(n: SemanticsNode, out: StringBuilder) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.append("[Compose Text] ").append(it.text).append('\n') }
        n.children.forEach { dumpSemantics(it, out) }
    }
}
