/*
 * Lets an activity show above the lock screen, choosing the mechanism by platform version.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

@Suppress("DEPRECATION")
fun AppCompatActivity.showWhenLocked() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
    } else {
        // Older releases set the window flag and do nothing when there is no window.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }
}
