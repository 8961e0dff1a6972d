package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes

/**
 * Helper class to announce text for accessibility services like TalkBack.
 */
class AccessibilityAnnouncer(
    private val accessibilityManager: AccessibilityManager,
    private val context: Context
) {

    /**
     * Checks if accessibility is enabled with touch exploration on.
     */
    fun isTalkBackActive(): Boolean {
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    /**
     * Announces the given text for accessibility services.
     */
    fun announce(text: String) {
        if (!isTalkBackActive()) return

        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AccessibilityEvent()
        } else {
            AccessibilityEvent.obtain()
        }

        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = event.javaClass.name
        event.packageName = context.packageName
        event.text.add(text)
        accessibilityManager.sendAccessibilityEvent(event)
    }

    /**
     * Announces a string resource for accessibility services.
     */
    fun announceResource(@StringRes resId: Int) {
        val text = context.getString(resId)
        return announce(text)
    }
}
