/*
 * Background job run after the app's task is removed. It sets the notification status flag to
 * false in the NOTIFICATIONS_PREF_KEY preferences. When a last-fragment breadcrumb is stored
 * there, it also starts the KillApp performance trace tagged with that breadcrumb.
 */
package mx.com.zaltavan.shoppingapp.common.services

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager

class AppTerminationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val sharedPrefs =
            applicationContext.getSharedPreferences("NOTIFICATIONS_PREF_KEY", Context.MODE_PRIVATE)
        // apply commits the change in memory now and writes it to disk asynchronously.
        sharedPrefs.edit().putBoolean("NOTIFICATIONS_APP_STATUS", false).apply()
        val breadcrumb = sharedPrefs.getString("LAST_FRAGMENT", "")

        // A missing or empty breadcrumb skips the trace entirely.
        if (!breadcrumb.isNullOrEmpty()) {
            PerformanceManager.instance.start(
                PerformanceManager.TraceName.KillApp, PerformanceManager.AttributeValue.KillApp,
                breadcrumb, true
            )
        }
        // Always reports success, so WorkManager never retries this job.
        return Result.success()
    }
}
