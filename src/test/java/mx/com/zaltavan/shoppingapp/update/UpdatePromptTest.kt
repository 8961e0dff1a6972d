package mx.com.zaltavan.shoppingapp.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.splash.startSplashAndWait
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The update prompt on the main screen the splash opens: the remote update settings (Realtime Database) ask for a
 * version; the installed one is the manifest's versionCode 1.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    private val updateNode = FirebaseDatabase.getInstance().reference.child("shapp").child("updateVersion")

    @After
    fun tearDown() {
        updateNode.setValue(null)
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Asks for [required] (prompt on, no close button), starts from the splash and gives the main screen it opens. */
    private fun startRequiring(required: Long): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestKeyStore.install()   // a fresh property store: the prompt has not been shown yet
        FirebaseManager.getInstance()
        updateNode.child("androidMinVersionCode").setValue(required)
        updateNode.child("showAdoptionNotification").setValue(true)
        updateNode.child("viewNotificationClose").setValue(false)
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, startSplashAndWait()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun higherRequiredVersionGetsAPromptThatLeadsToTheStore() {
        val main = startRequiring(2)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<DialogUpdate>().lastOrNull()
        assertTrue("${ShadowDialog.getShownDialogs()}", dialog != null && dialog.isShowing)
        assertEquals(View.GONE, dialog!!.findViewById<View>(R.id.btnClose).visibility)
        // Without a close button the prompt shows the remote body's second screen.
        val body = RepositoryUpdate.instance.getBodyNotification()!!.screen2
        assertEquals(listOf(body.title, body.text1, body.text2, body.buttonTitle).also { t -> assertTrue(t.none { it.isBlank() }) },
            listOf(R.id.title, R.id.textView_detail1, R.id.textView_detail2, R.id.btnUpdate).map { dialog.findViewById<TextView>(it).text.toString() })

        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(RepositoryUpdate.LINk_APP, store.dataString)
    }

    @Test
    fun requiredVersionAtTheInstalledOneGetsNoPrompt() {
        startRequiring(1)
        assertTrue("${ShadowDialog.getShownDialogs()}", ShadowDialog.getShownDialogs().none { it is DialogUpdate })
    }
}
