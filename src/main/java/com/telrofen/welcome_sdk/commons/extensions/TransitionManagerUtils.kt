/*
 * Starts a delayed layout transition on a view group and can run a callback when it finishes. The
 * short overload supplies an AutoTransition and, by default, a callback that tells accessibility
 * the subtree changed, then delegates to the full overload, which attaches the end listener and
 * hands off to the framework.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

@Keep
object TransitionManagerUtils {
    @JvmStatic
    @JvmOverloads
    fun beginDelayedTransition(
        viewGroup: ViewGroup,
        runCallbackOnEnd: Boolean,
        onEnd: () -> Unit = { viewGroup.notifySubtreeAccessibilityStateChanged(viewGroup, viewGroup, 1) }
    ) {
        beginDelayedTransition(viewGroup, AutoTransition(), runCallbackOnEnd, onEnd)
    }

    @JvmStatic
    fun beginDelayedTransition(
        viewGroup: ViewGroup,
        transition: Transition,
        runCallbackOnEnd: Boolean,
        onEnd: () -> Unit
    ) {
        transition.addListener(object : androidx.transition.Transition.TransitionListener {
            override fun onTransitionStart(transition: androidx.transition.Transition) = Unit

            override fun onTransitionEnd(transition: androidx.transition.Transition) {
                // The callback runs only on a normal end and only when the flag is set;
                // cancellation never invokes it.
                if (runCallbackOnEnd) onEnd()
            }

            override fun onTransitionCancel(transition: androidx.transition.Transition) = Unit

            override fun onTransitionPause(transition: androidx.transition.Transition) = Unit

            override fun onTransitionResume(transition: androidx.transition.Transition) = Unit
        })
        // Changes made to the group after this call are animated on the next layout pass.
        TransitionManager.beginDelayedTransition(viewGroup, transition)
    }
}
