/*
 * Android service with no binding support. When the user removes the app's task, it queues a
 * one-time AppTerminationWorker job with WorkManager and then stops itself.
 */
package mx.com.zaltavan.shoppingapp.common.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class AppTerminationService : Service() {
    /**
     * Schedules [AppTerminationWorker] when the app's task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val work = OneTimeWorkRequest.from(AppTerminationWorker::class.java)
        WorkManager.getInstance(this).enqueue(work)
        stopSelf()
    }

    /**
     * Binding is not supported, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
