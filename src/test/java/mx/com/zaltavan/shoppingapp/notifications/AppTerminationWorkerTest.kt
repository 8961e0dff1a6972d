package mx.com.zaltavan.shoppingapp.notifications

import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import mx.com.zaltavan.shoppingapp.common.services.AppTerminationService
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The background worker run when the app's task is swept away: it marks the app closed for the push handling. */
@RunWith(RobolectricTestRunner::class)
class AppTerminationWorkerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun removingTheTaskMarksTheAppClosed() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NOTIFICATIONS_PREF_KEY", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("NOTIFICATIONS_APP_STATUS", true).putString("LAST_FRAGMENT", "HomeFragment").apply() // as the splash and screens leave it

        // Robolectric keeps WorkManager's singleton (and an earlier test's application) between tests: start a fresh one.
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        // Robolectric parses a manifest with application meta-data (the size-advice store key) into an ApplicationInfo
        // without a process name, which WorkManager takes for a secondary process, where it runs no work.
        RuntimeEnvironment.getApplication().run { applicationInfo.processName = packageName }
        val service = Robolectric.buildService(AppTerminationService::class.java).create().get()
        service.onTaskRemoved(Intent())

        awaitMain { !prefs.getBoolean("NOTIFICATIONS_APP_STATUS", true) }
        assertFalse(prefs.getBoolean("NOTIFICATIONS_APP_STATUS", true))
    }
}
