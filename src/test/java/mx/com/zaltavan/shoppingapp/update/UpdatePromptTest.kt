package mx.com.zaltavan.shoppingapp.update

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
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

/** The update prompt: the remote update settings ask for a newer version than the installed one. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    private val updateNode = FirebaseDatabase.getInstance().reference.child("shapp").child("updateVersion")

    @After
    fun tearDown() {
        updateNode.setValue(null)
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun olderVersionGetsAPromptThatCannotBeClosedAndLeadsToTheStore() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A fresh property store: the prompt has not been shown yet.
        TestKeyStore.install()
        // The app's remote settings (Realtime Database): minimum version above the installed one, prompt on, no close button.
        FirebaseManager.getInstance()
        updateNode.child("androidMinVersionCode").setValue(1_000_000L)
        updateNode.child("showAdoptionNotification").setValue(true)
        updateNode.child("viewNotificationClose").setValue(false)
        shadowOf(Looper.getMainLooper()).idle()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<DialogUpdate>().lastOrNull()
        val remote = FirebaseManager.getInstance().let { "min ${it.minVersionCode} show ${it.showUpdateNotification()} close ${it.showClose()}" }
        assertTrue("$remote ${ShadowDialog.getShownDialogs()}", dialog != null && dialog.isShowing)
        assertEquals(View.GONE, dialog!!.findViewById<View>(R.id.btnClose).visibility)

        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(RepositoryUpdate.LINk_APP, store.dataString)
    }
}
