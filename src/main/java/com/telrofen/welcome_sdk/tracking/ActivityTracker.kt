/*
 * Once registered with the Application, this keeps a list of activities that have been created and
 * not yet destroyed, and it can finish them all at once.
 */
package com.telrofen.welcome_sdk.tracking

import android.app.Activity
import android.os.Bundle

class ActivityTracker : ActivityLifecycleAdapter() {

    private val activities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activities.remove(activity)
    }

    fun finishAll(): Boolean {
        if (activities.isEmpty()) {
            return false
        }

        var tryAgain = false
        // This walks a reversed copy, so the newest activities are finished first.
        activities.reversed().forEach { activity ->
            if (!activity.isFinishing) {
                tryAgain = true
                activity.finish()
            }
        }

        // Clearing here means later destroy callbacks remove nothing.
        activities.clear()

        // Returns true only if some activity was not already finishing. It returns false for an
        // empty list or when all activities were already finishing.
        return tryAgain
    }
}
