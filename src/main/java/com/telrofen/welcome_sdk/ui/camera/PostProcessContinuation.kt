/*
 * Acts as the continuation for CameraXActivity's suspending postProcessRecording, holding that
 * function's saved locals and label between resumptions. invokeSuspend stores the incoming result
 * and sets the top bit of labelBits, which in Kotlin's coroutine scheme marks a resumption rather
 * than a fresh call. It then calls postProcessRecording again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.camera

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PostProcessContinuation(
    private val activity: CameraXActivity,
    continuation: Continuation<PostProcessContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var savedFlag: Boolean = false
    var savedIndex: Int = 0
    var savedOwner: Any? = null
    var savedValue: Any? = null
    var savedLong: Long = 0L
    var labelBits: Int = 0
    var resultValue: Any? = null
    var savedCount: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = flowCounter + 29
        baseState = step % 128
        val odd = step % 2
        resultValue = result
        labelBits = labelBits or Int.MIN_VALUE
        if (odd != 0) {
            activity.postProcessRecording(null, this)
            throw NullPointerException()
        }
        return activity.postProcessRecording(null, this)
    }

    companion object {
        private var baseState = 0
        private var flowCounter = 1
    }
}
