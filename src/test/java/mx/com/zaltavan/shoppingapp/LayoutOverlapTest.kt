package mx.com.zaltavan.shoppingapp

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Every layout, inflated at phone size (480x900) with a sample text in each TextView, places the views that show
 * something (a text, an image, a button) apart: none covers another, apart from what floats on purpose (a floating
 * button, a progress or loading overlay, a badge). Each visible view that shows a text or takes one is wide and tall
 * enough for it (its longest word, and its hint's, fit its width within the padding; one line fits its height), and
 * each visible text field has a hint or a label (a TextInputLayout's hint, a TextView whose labelFor names it, or a
 * TextView just before it in its parent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            val texts = mutableListOf<TextView>()
            visibleTexts(parent, texts)
            texts.firstNotNullOfOrNull { tooSmall(it) }?.let { failures += "layout/${file.name}: $it" }
            texts.firstOrNull { it is EditText && !labelled(it, parent) }?.let { failures += "layout/${file.name}: ${name(it)} has no hint or label" }
        }
        println("LayoutOverlapTest: $checked layouts checked, ${failures.size} with views over each other, cut texts or unlabelled fields")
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

    private fun visibleTexts(v: View, out: MutableList<TextView>) {
        if (v.visibility != View.VISIBLE || floating.containsMatchIn(v.javaClass.name) || floating.containsMatchIn(name(v))) return
        if (v is TextView) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
    }

    /** What of the view's text or hint (a TextInputLayout holds its field's) doesn't fit the view, or null. */
    private fun tooSmall(v: TextView): String? {
        val width = v.width - v.totalPaddingLeft - v.totalPaddingRight
        val height = v.height - v.totalPaddingTop - v.totalPaddingBottom
        val hint = (generateSequence(v.parent) { it.parent }.firstOrNull { it is TextInputLayout } as TextInputLayout?)?.takeIf { it.editText === v }?.hint ?: v.hint
        for (shown in listOfNotNull(v.text, hint)) {
            val word = shown.split(Regex("\\s+")).maxByOrNull { v.paint.measureText(it) } ?: continue
            if (v.paint.measureText(word) > width + 1) return "${name(v)} (${v.width}px wide) cuts \"$word\" of \"$shown\""
        }
        val line = v.paint.fontMetricsInt.let { it.descent - it.ascent }
        return if (line > height + 1) "${name(v)} (${v.height}px high) is lower than a line of text ($line px)" else null
    }

    private fun labelled(field: EditText, root: View): Boolean {
        val layout = generateSequence(field.parent) { it.parent }.firstOrNull { it is TextInputLayout } as TextInputLayout?
        if (!field.hint.isNullOrEmpty() || !layout?.hint.isNullOrEmpty()) return true
        if (field.id > 0 && labels(root).any { it.labelFor == field.id }) return true
        val box = layout ?: field
        val parent = box.parent as? ViewGroup ?: return false
        val before = parent.getChildAt(parent.indexOfChild(box) - 1)
        return before is TextView && before !is EditText && before.visibility == View.VISIBLE && before.text.isNotEmpty()
    }

    private fun labels(v: View): List<TextView> = if (v is ViewGroup) (0 until v.childCount).flatMap { labels(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    private fun isAncestor(a: View, b: View): Boolean = generateSequence(b.parent) { it.parent }.any { it === a }

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName) else v.javaClass.simpleName
}
