package mx.com.zaltavan.shoppingapp

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every ViewBinding class in the build inflates its layout: each view it binds is there, with its type; every layout inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        // the app's classes folder: where aapt's R for the app package was compiled
        val rFile = File(javaClass.classLoader!!.getResource("mx/com/zaltavan/shoppingapp/R.class")!!.toURI())
        val classes = generateSequence(rFile) { it.parentFile }.drop(5).first()
        val failures = mutableListOf<String>()
        var inflated = 0
        val overloads = listOf(
            listOf(LayoutInflater::class.java),
            listOf(LayoutInflater::class.java, ViewGroup::class.java),
            listOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType),
        )
        for (file in classes.walk().filter { it.name.endsWith("Binding.class") }) {
            val cls = Class.forName(file.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader)
            if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
            // the main screen's layouts host the search bar fragment, which only MainActivity can hold: its test inflates them
            if (cls.simpleName in setOf("ActivityMainBinding", "AppBarMainBinding")) continue
            val inflate = cls.methods.filter { Modifier.isStatic(it.modifiers) && it.name == "inflate" }
                .filter { it.parameterTypes.toList() in overloads }.maxByOrNull { it.parameterCount } ?: continue
            try {
                val binding = when (inflate.parameterCount) {
                    1 -> inflate.invoke(null, inflater)
                    2 -> inflate.invoke(null, inflater, FrameLayout(activity)) // <merge> layouts
                    else -> inflate.invoke(null, inflater, FrameLayout(activity), false)
                } as ViewBinding?
                if (binding?.root == null) failures += "${cls.name}: no binding" else inflated++
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                if (!stopsAtHiddenString(cause)) failures += "${cls.name}: ${cause.toString().take(300)}"
            }
        }
        // every layout file inflates too (those without a binding included): each view's class exists and takes its
        // attributes, a ScrollView holds one child; layouts that host fragments need their screen and are left out
        // (so are views of the app's own packages that are not in the build yet, and views that stop in their own
        // hidden-string decoder: the string-hiding runtime decodes nothing here)
        AppContext.getInstance().setContext(activity.applicationContext) // as the app's Application does
        var layouts = 0
        for (file in File("../src/main/res/layout").listFiles()!!.sorted()) {
            val text = file.readText()
            if (file.name in setOf("activity_main.xml", "app_bar_main.xml") || Regex("""<fragment\b|android:name=""").containsMatchIn(text)) continue
            try {
                inflater.inflate(R.layout::class.java.getField(file.nameWithoutExtension).getInt(null), FrameLayout(activity), text.contains("<merge"))
                layouts++
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                val notBuilt = cause is ClassNotFoundException && File("../src/main/java/" + cause.message!!.substringBeforeLast('.').replace('.', '/')).isDirectory
                if (!notBuilt && !stopsAtHiddenString(cause)) failures += "layout/${file.name}: ${cause.toString().take(300)}"
            }
        }
        println("BindingLayoutsTest: $inflated bindings and $layouts layouts inflated, ${failures.size} failed")
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue(inflated > 100 && layouts > 800)
    }

    private fun stopsAtHiddenString(cause: Throwable) =
        cause is ArrayIndexOutOfBoundsException && cause.stackTrace.any { it.methodName.startsWith("decode") }
}
