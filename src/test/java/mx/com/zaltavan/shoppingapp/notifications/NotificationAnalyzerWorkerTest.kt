package mx.com.zaltavan.shoppingapp.notifications

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationAnalyzerWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The background worker the inbox queues after each sync: it drops the stored notifications that have expired. */
@RunWith(RobolectricTestRunner::class)
class NotificationAnalyzerWorkerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun expiredNotificationsAreRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // Two inbox notifications as the inbox sync stores them: one ended yesterday, one runs until tomorrow.
        DBManager(app).saveNotification("n-old", Utilities.convertLongToTime(now - 3 * day), Utilities.convertLongToTime(now - day),
            "Venta pasada", "Ya terminó", "promos", 0, "p200", "massive")
        DBManager(app).saveNotification("n-new", Utilities.convertLongToTime(now - day), Utilities.convertLongToTime(now + day),
            "Venta nocturna", "Hasta mañana", "promos", 0, "p200", "massive")

        // A fresh WorkManager on this test's application, in its default process (see AppTerminationWorkerTest).
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        app.applicationInfo.processName = app.packageName
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(NotificationAnalyzerWorker::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (DBManager(app).notificationsList.any { it.title == "Venta pasada" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("Venta nocturna"), DBManager(app).notificationsList.map { it.title })
    }
}
