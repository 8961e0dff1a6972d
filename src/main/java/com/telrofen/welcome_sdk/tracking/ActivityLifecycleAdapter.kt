/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body. Subclasses
 * override only the events they need, as ActivityTracker does for creation and destruction, and
 * calling super from an override has no effect.
 */
package com.telrofen.welcome_sdk.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Stub
    }

    override fun onActivityStarted(activity: Activity) {
        // Stub
    }

    override fun onActivityResumed(activity: Activity) {
        // Stub
    }

    override fun onActivityPaused(activity: Activity) {
        // Stub
    }

    override fun onActivityStopped(activity: Activity) {
        // Stub
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Stub
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Stub
    }
}
