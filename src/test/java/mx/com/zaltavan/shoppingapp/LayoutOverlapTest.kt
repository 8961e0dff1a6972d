package mx.com.zaltavan.shoppingapp

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout, inflated at phone size (480x900) with a sample text in each TextView, places the views that show
 * something (a text, an image, a button) apart: none covers another, apart from what floats on purpose (a floating
 * button, a progress or loading overlay, a badge).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutOverlapTest {
    private val floating = Regex("FloatingActionButton|Progress|Shimmer|Lottie|badge|loading|loader|progress|shimmer|skeleton|overlay|fab_", RegexOption.IGNORE_CASE)

    @Test
    fun noLayoutDrawsOneViewOverAnother() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        AppContext.getInstance().setContext(activity.applicationContext)
        val inflater = LayoutInflater.from(activity)
        val failures = mutableListOf<String>()
        var checked = 0
        for (file in File("../src/main/res/layout").listFiles()!!.sorted()) {
            val text = file.readText()
            // the main screen's layouts host fragments (MainActivity's test looks at them); so do those with <fragment>
            if (file.name in setOf("activity_main.xml", "app_bar_main.xml") || Regex("""<fragment\b|android:name=""").containsMatchIn(text)) continue
            // a <merge> layout's children are its host view's: tools:parentTag names the host's kind
            val host = Regex("""tools:parentTag="([^"]+)"""").find(text)?.groupValues?.get(1)
            val parent = host?.let { Class.forName(it).getConstructor(Context::class.java).newInstance(activity) as ViewGroup } ?: FrameLayout(activity)
            (parent as? LinearLayout)?.orientation = LinearLayout.VERTICAL
            try {
                val merge = text.contains("<merge")
                val root = inflater.inflate(R.layout::class.java.getField(file.nameWithoutExtension).getInt(null), parent, merge)
                if (!merge) parent.addView(root)
                fillTexts(parent)
                parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
                parent.layout(0, 0, 480, 900)
            } catch (e: Throwable) {
                continue // BindingLayoutsTest reports the layouts that don't inflate
            }
            checked++
            val shown = mutableListOf<Pair<View, Rect>>()
            collect(parent, 0, 0, false, shown)
            for (i in shown.indices) for (j in i + 1 until shown.size) {
                val (a, ra) = shown[i]
                val (b, rb) = shown[j]
                if (Rect.intersects(ra, rb) && !isAncestor(a, b) && !isAncestor(b, a)) {
                    failures += "layout/${file.name}: ${name(a)} $ra overlaps ${name(b)} $rb"
                    break
                }
            }
        }
        println("LayoutOverlapTest: $checked layouts checked, ${failures.size} with views over each other")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue(checked > 800)
    }

    private fun fillTexts(v: View) {
        if (v is TextView && v.text.isNullOrEmpty()) v.text = "Sample text"
        if (v is ViewGroup) for (i in 0 until v.childCount) fillTexts(v.getChildAt(i))
    }

    private fun collect(v: View, x: Int, y: Int, floats: Boolean, out: MutableList<Pair<View, Rect>>) {
        if (v.visibility != View.VISIBLE) return
        val left = x + v.left
        val top = y + v.top
        val isFloating = floats || floating.containsMatchIn(v.javaClass.name) || floating.containsMatchIn(name(v))
        val shows = (v is TextView && v.text.isNotEmpty()) || (v is ImageView && v.drawable != null) || v is Button || v is ImageButton
        if (shows && !isFloating && v.width > 0 && v.height > 0) out += v to Rect(left, top, left + v.width, top + v.height)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), left - v.scrollX, top - v.scrollY, isFloating, out)
    }

    private fun isAncestor(a: View, b: View): Boolean = generateSequence(b.parent) { it.parent }.any { it === a }

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) else v.javaClass.simpleName
}
