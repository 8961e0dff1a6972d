/*
 * Holds Runnables until a lifecycle start event, and tracks a started/stopped flag that callers
 * can query or observe. bindLifecycle subscribes to a stream of Lifecycle events. ON_START sets
 * the flag to true and drains the pending stack, ON_STOP sets it to false, and disposing the
 * subscription drops any queued tasks. enqueue only pushes, so a task waits for the next ON_START
 * even if the queue is already started. toObservable turns the flag into a stream of a
 * caller-supplied value, and every step logs a message built at run time by companion helpers that
 * call methods found reflectively through ReflectionCache.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Lifecycle
import com.stringguard.core.DecodeState
import com.stringguard.core.loader.ReflectionCache
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Method
import java.util.Stack
import timber.log.Timber

class LifecycleTaskQueue {

    /**
     * Started flag, true by default, so isStopped() is false and toObservable emits before any
     * lifecycle event arrives; BehaviorSubject replays the latest value to each new subscriber.
     */
    private val state = BehaviorSubject.createDefault(true)
    /**
     * A Stack, so tasks run last-in first-out: enqueue A then B, and B runs first at the next
     * ON_START.
     */
    private val pendingTasks = Stack<Runnable>()

    /**
     * The caller must keep the returned Disposable and dispose it to unbind; doOnDispose then
     * clears the pending tasks. Only ON_START and ON_STOP change anything; other events pass
     * through untouched.
     */
    fun bindLifecycle(bus: Observable<Lifecycle.Event>): Disposable = bus
        .doOnDispose { pendingTasks.clear() }
        .doOnNext { event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // The log text is built at run time, and every argument comes from a platform
                    // call with fixed inputs.
                    val message = decodeEventMessage(
                        "", View.resolveSize(0, 0).toChar(), "",
                        351002307 - TextUtils.getOffsetAfter("", 0), ""
                    )
                    // intern() hands Timber the pooled canonical copy of the built string.
                    Timber.d(message.intern())
                    // The flag is set before draining, so tasks that call isStopped() or subscribe
                    // to toObservable see the started state.
                    state.onNext(true)
                    runPending()
                }
                // Pending tasks are kept, not run, and they wait for the next ON_START;
                // toObservable emits nothing while the flag is false.
                Lifecycle.Event.ON_STOP -> {
                    val message = decodeEventMessage(
                        "", TextUtils.indexOf("", "", 0, 0).toChar(), "",
                        2092792210 - View.resolveSizeAndState(0, 0, 0), ""
                    )
                    Timber.d(message.intern())
                    state.onNext(false)
                }
                else -> Unit
            }
        }
        .subscribe()

    /**
     * The task is never run here, even while started; it runs only when bindLifecycle next sees
     * ON_START, and it is dropped if that subscription is disposed first.
     */
    fun enqueue(runnable: Runnable) {
        val message = decodeMessage(
            "", (KeyEvent.getMaxKeyCode() shr 16).toChar(), "\u0000\u0000\u0000\u0000",
            -1856770621 - TextUtils.indexOf("", '0', 0, 0), ""
        )
        Timber.d(message.intern())
        pendingTasks.push(runnable)
    }

    /**
     * Pops until the stack is empty, so a task that calls enqueue during the drain has its new
     * task popped next, ahead of older tasks still waiting.
     */
    private fun runPending() {
        while (!pendingTasks.isEmpty()) {
            // If run() throws, the loop stops there and the remaining tasks stay on the stack.
            pendingTasks.pop().run()
            val message = decodeMessage(
                "", (13016 - ExpandableListView.getPackedPositionChild(0L)).toChar(), "\u0000\u0000\u0000\u0000",
                View.MeasureSpec.makeMeasureSpec(0, 0), ""
            )
            Timber.d(message.intern())
        }
    }

    /**
     * Only ON_STOP makes this true; a later ON_START makes it false again.
     */
    fun isStopped() = state.value == false

    /** Emits [value] once the queue is (or becomes) started. */
    fun <T> toObservable(value: T): Observable<T> = state.hide()
        .filter(BooleanPassThrough)
        .flatMap<T>(JustObservableMapper(value))

    /**
     * The constants and helpers here keep no state of their own; the only shared state is
     * ReflectionCache.methodCache, which both decode helpers use.
     */
    companion object {
        // 0xe421449f46576658 as a signed long
        private const val XOR_MASK = -0x1BDEBB60B9A899A8L

        // Each decode helper XORs its own LONG, INT and CHAR key with XOR_MASK and folds the
        // results into every output char; the MESSAGE_ and EVENT_ sets differ only in these
        // values.
        private const val MESSAGE_KEY_LONG = -2008248507959908776L
        private const val MESSAGE_KEY_INT = 417008902
        private const val MESSAGE_KEY_CHAR = '\u6658'
        // Byte table that decodeMethodName reads from, starting at index 4 when offset is 0.
        private val MESSAGE_NAME_BYTES: ByteArray? = byteArrayOf()

        private const val EVENT_KEY_LONG = -7911014705804705493L
        private const val EVENT_KEY_INT = 1180132952
        private const val EVENT_KEY_CHAR = '\u6658'
        private val EVENT_NAME_BYTES: ByteArray? = byteArrayOf()

        /** Decodes an obfuscated string with the queue's keys, using reflectively resolved helper methods. */
        private fun decodeMessage(seed: String, seedMask: Char, table: String, tableShift: Int, data: String): String {
            // out gets one char per char of data, so the result has the same length as data.
            val cipher = data.toCharArray()
            val shuffle = table.toCharArray()
            val keys = seed.toCharArray()
            val cursor = DecodeState()
            // These two edits run once before the loop and need seed to have at least one char and
            // table at least three; both arrays keep changing inside the loop.
            keys[0] = (keys[0].code xor seedMask.code).toChar()
            shuffle[2] = (shuffle[2].code + tableShift).toChar()
            val out = CharArray(cipher.size)
            // cursor.position drives the loop and indexes both cipher and out; the reflective
            // helpers read and update cursor.
            cursor.position = 0
            while (cursor.position < cipher.size) {
                try {
                    // Each helper Method is looked up once under a fixed int key and reused for
                    // later chars and later calls. decodeEventMessage uses the same four keys, so
                    // whichever helper runs first fills the cache for both.
                    val cache = ReflectionCache.methodCache
                    var readFirst = cache[-825059902]
                    if (readFirst == null) {
                        val type = ReflectionCache.resolveClass(
                            17 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 27885).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 546
                        ) as Class<*>
                        readFirst = type.getMethod(decodeMethodName(18, 0, 0), Any::class.java)
                        cache[-825059902] = readFirst
                    }
                    // first is an index into shuffle that the helper reads from cursor.
                    val first = (readFirst as Method).invoke(null, cursor) as Int
                    var readSecond = cache[793057651]
                    if (readSecond == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.resolveClass(
                            (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 20,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            Color.red(0) + 1111
                        ) as Class<*>
                        readSecond = type.getMethod(decodeMethodName(17, 0, 0), Any::class.java)
                        cache[793057651] = readSecond
                    }
                    val second = (readSecond as Method).invoke(null, cursor) as Int
                    // keys[position % 4] cycles through the first four key chars, so position 5
                    // uses keys[1]; seed therefore needs at least four chars.
                    val mixed = keys[cursor.position % 4].code * 32718
                    val tableChar = shuffle[first]
                    var step = cache[-127784154]
                    if (step == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        step = (ReflectionCache.resolveClass(
                            17 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (TextUtils.lastIndexOf("", '0', 0) + 34566).toChar(),
                            (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 66
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-127784154] = step
                    }
                    (step as Method).invoke(null, cursor, mixed, tableChar.code)
                    // second picks which key and which table slot are overwritten below.
                    val nextMixed = keys[second].code * 32718
                    val nextTableChar = shuffle[first]
                    var combine = cache[1811629050]
                    if (combine == null) {
                        val type = ReflectionCache.resolveClass(
                            19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 750
                        ) as Class<*>
                        combine = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[1811629050] = combine
                    }
                    val combined = (combine as Method).invoke(null, nextMixed, nextTableChar.code) as Char
                    // Writing back into shuffle and keys makes every later char depend on earlier
                    // ones, so decoding must run in order from position 0.
                    shuffle[second] = combined
                    val current = cursor.current
                    keys[second] = current
                    val position = cursor.position
                    // Output char = cursor.current XOR input char XOR three masked key terms; the
                    // INT term is cut to 32 bits, the CHAR term to 16, and the whole result to a
                    // 16-bit char.
                    out[position] = (current.code.toLong() xor cipher[position].code.toLong()
                            xor (MESSAGE_KEY_LONG xor XOR_MASK)
                            xor (MESSAGE_KEY_INT.toLong() xor XOR_MASK).toInt().toLong()
                            xor (MESSAGE_KEY_CHAR.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    cursor.position = position + 1
                } catch (t: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception, and other
                    // throwables are rethrown as they are.
                    throw t.cause ?: t
                }
            }
            return String(out)
        }

        /** Builds a reflective method name from [MESSAGE_NAME_BYTES]. */
        private fun decodeMethodName(base: Int, half: Byte, offset: Byte): String {
            // The name has last + 1 chars, where last = half * 2. value starts at base * 3 + 66,
            // and each following char subtracts the next table byte, starting at index 4 - offset
            // * 4.
            var index = 3 - offset * 4
            var value = base * 3 + 66
            val bytes = MESSAGE_NAME_BYTES
            val last = half * 2
            val out = ByteArray(last + 1)
            if (bytes == null) {
                value = -value + last
            }
            var pos = 0
            while (true) {
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    // The and 0xff widens each byte to a char from 0 to 255 rather than a
                    // sign-extended negative value.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // The table is read only after the first char, so half = 0 returns before any
                // table access.
                value = -bytes!![index] + value
                pos++
            }
        }

        /** Decodes an obfuscated string with the lifecycle observer's keys. */
        private fun decodeEventMessage(seed: String, seedMask: Char, table: String, tableShift: Int, data: String): String {
            // Same algorithm as decodeMessage, but the final XOR uses the EVENT_ keys and the
            // method names come from decodeEventMethodName.
            val cipher = data.toCharArray()
            val shuffle = table.toCharArray()
            val keys = seed.toCharArray()
            val cursor = DecodeState()
            keys[0] = (keys[0].code xor seedMask.code).toChar()
            shuffle[2] = (shuffle[2].code + tableShift).toChar()
            val out = CharArray(cipher.size)
            cursor.position = 0
            while (cursor.position < cipher.size) {
                try {
                    val cache = ReflectionCache.methodCache
                    var readFirst = cache[-825059902]
                    if (readFirst == null) {
                        // The resolveClass arguments are computed from platform calls only on the
                        // first lookup; after that the cached Method is reused.
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        val typeIndex = 19 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                        val typeKey = (27883 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.resolveClass(
                            typeIndex, typeKey,
                            (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 546
                        ) as Class<*>
                        readFirst = type.getMethod(decodeEventMethodName(0, 18, 0), Any::class.java)
                        cache[-825059902] = readFirst
                    }
                    val first = (readFirst as Method).invoke(null, cursor) as Int
                    var readSecond = cache[793057651]
                    if (readSecond == null) {
                        val type = ReflectionCache.resolveClass(
                            Color.red(0) + 20,
                            (MotionEvent.axisFromString("") + 1).toChar(),
                            TextUtils.indexOf("", '0', 0) + 1112
                        ) as Class<*>
                        readSecond = type.getMethod(decodeEventMethodName(0, 17, 0), Any::class.java)
                        cache[793057651] = readSecond
                    }
                    val second = (readSecond as Method).invoke(null, cursor) as Int
                    // Mixing, table updates and the output formula match decodeMessage step for
                    // step.
                    val mixed = keys[cursor.position % 4].code * 32718
                    val tableChar = shuffle[first]
                    var step = cache[-127784154]
                    if (step == null) {
                        step = (ReflectionCache.resolveClass(
                            16 - MotionEvent.axisFromString(""),
                            (Gravity.getAbsoluteGravity(0, 0) + 34565).toChar(),
                            66 - Process.getGidForName("")
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-127784154] = step
                    }
                    (step as Method).invoke(null, cursor, mixed, tableChar.code)
                    val nextMixed = keys[second].code * 32718
                    val nextTableChar = shuffle[first]
                    var combine = cache[1811629050]
                    if (combine == null) {
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        val type = ReflectionCache.resolveClass(
                            (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 18,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            750 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>
                        combine = type.getMethod(decodeEventMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[1811629050] = combine
                    }
                    val combined = (combine as Method).invoke(null, nextMixed, nextTableChar.code) as Char
                    shuffle[second] = combined
                    val current = cursor.current
                    keys[second] = current
                    val position = cursor.position
                    // Only the key constants differ from decodeMessage, so the same input gives
                    // different output.
                    out[position] = (current.code.toLong() xor cipher[position].code.toLong()
                            xor (EVENT_KEY_LONG xor XOR_MASK)
                            xor (EVENT_KEY_INT.toLong() xor XOR_MASK).toInt().toLong()
                            xor (EVENT_KEY_CHAR.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    cursor.position = position + 1
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            return String(out)
        }

        /** Builds a reflective method name from [EVENT_NAME_BYTES]. */
        private fun decodeEventMethodName(half: Int, base: Short, offset: Byte): String {
            var value = base * 3 + 66
            val last = half * 2
            val bytes = EVENT_NAME_BYTES
            var index = 3 - offset * 4
            val out = ByteArray(last + 1)
            if (bytes == null) {
                value = index - last
            }
            var pos = 0
            while (true) {
                // index advances before any read, so the first table byte used is at index 4 -
                // offset * 4.
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Subtracts the next byte from EVENT_NAME_BYTES to get the following char's code.
                pos++
                value += -bytes!![index]
            }
        }
    }
}
