package stubs

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import fr.arnaudguyon.tabstacker.TabStacker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The working stand-ins in stubs/: tab stacks, the in-memory Realtime Database and Firestore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInsTest {

    @Test
    fun tabStackerKeepsOneStackPerTab() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = android.view.View.generateViewId() }
        activity.setContentView(container)
        val stacker = TabStacker(activity.supportFragmentManager, container.id)
        val home = Fragment()
        val detail = Fragment()

        assertFalse(stacker.switchToTab("home"))
        stacker.replaceFragment(home, null)
        stacker.replaceFragment(detail, null)
        assertFalse(stacker.switchToTab("credit"))
        stacker.replaceFragment(Fragment(), null)
        assertTrue(stacker.switchToTab("home"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, stacker.currentTabSize)
        assertSame(detail, activity.supportFragmentManager.findFragmentById(container.id))
        assertTrue(stacker.onBackPressed())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(home, activity.supportFragmentManager.findFragmentById(container.id))
        assertFalse(stacker.onBackPressed())
    }

    @Test
    fun realtimeDatabaseAndFirestoreNotifyListeners() {
        val seen = mutableListOf<Any?>()
        val flag = FirebaseDatabase.getInstance().reference.child("shapp/flags").child("isNewHome")
        flag.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { seen.add(snapshot.getValue(Boolean::class.java)) }
            override fun onCancelled(error: DatabaseError) {}
        })
        flag.setValue(true)

        val messages = FirebaseFirestore.getInstance().collection("messages")
        val ids = mutableListOf<List<String>>()
        messages.whereEqualTo("session_id", "s1").orderBy("created_at", Query.Direction.ASCENDING).limitToLast(2)
            .addSnapshotListener { snapshot, _ -> ids.add(snapshot!!.documents.map { it.data!!["text"] as String }) }
        for (i in 1..3) messages.add(mapOf("session_id" to "s1", "created_at" to i.toLong(), "text" to "m$i"))
        messages.add(mapOf("session_id" to "other", "created_at" to 9L, "text" to "x"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(null, true), seen)
        assertEquals(listOf("m2", "m3"), ids.last())
    }
}
