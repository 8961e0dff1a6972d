/*
 * Bridges Statsig startup to an RxJava CompletableEmitter. StatsigInitializer first copies
 * Statsig's current initialized flag into StatsigManager's shared state. It then runs
 * InitTimeoutWatcher inside the given scope and suspends until the watcher finishes. The watcher
 * gives InitTimeoutCheck up to 2500 ms and logs a warning if that time runs out. On a timeout, or
 * in offline mode, it may force a fallback gate on for a matching client id, and then it completes
 * the emitter. Log text and the client id come from decode, which looks up its helper methods by
 * reflection and caches them in DecodeTables.methodCache.
 */
package com.telrofen.welcome_sdk.commons.statsig

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.obfuscation.runtime.IndexHolder
import com.obfuscation.runtime.reflect.DecodeTables
import com.statsig.androidsdk.Statsig
import io.reactivex.CompletableEmitter
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal class StatsigInitializer(
    private val emitter: CompletableEmitter,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Records the flag as seen at entry, before the watcher runs.
        StatsigManager._statsigInitialized.update {
            Statsig.isInitialized()
        }
        
        // Awaiting right after async makes this sequential. The job is a child of scope, so
        // cancelling scope also cancels the watch.
        val initializeWatcherJob =
            scope.async {
                InitTimeoutWatcher(emitter).runSuspend()
            }
        
        initializeWatcherJob.await()
    }
    
    inner class InitTimeoutWatcher(
        private val emitter: CompletableEmitter,
    ) {
        suspend fun runSuspend() {
            // A timeout yields null; a non-null result means the check finished within 2500 ms.
            val timeoutResult = withTimeoutOrNull(2500L) {
                InitTimeoutCheck().runSuspend()
            }
            
            if (timeoutResult == null) {
                // The warning text is decoded at call time and interned.
                Timber.w(
                    decode(
                        TextUtils.getOffsetBefore("", 0),
                        38 - TextUtils.indexOf("", "", 0),
                        (TextUtils.indexOf("", '0') + 1).toChar(),
                    ).intern(),
                )
            }
            
            // The override branch runs after a timeout or when StatsigManager is set to initialize
            // offline. Otherwise control goes straight to completion.
            if (timeoutResult == null || StatsigManager.initializeOffline) {
                // Without an online initialization, force the gate on for the matching client.
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // The offset depends on the sign of the global action key timeout: a positive
                // value gives 39 - 1 = 38, zero gives 39, and a negative value gives 40.
                val experimentClientId = decode(
                    39 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    12 - TextUtils.getTrimmedLength(""),
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                ).intern()
                // Only an exact string match with StatsigManager.clientExperimentId forces the
                // gate.
                if (experimentClientId == StatsigManager.clientExperimentId) {
                    Statsig.overrideGate(StatsigFeature.FallbackFeatures.offlineGate.featureName, true)
                }
            }
            // Reached on every normal path, whether or not a gate was overridden.
            emitter.onComplete()
        }
    }
}

/**
 * decode reads this at offset + position, so any offset or length past its end throws an index
 * error.
 */
private val encodedChars = charArrayOf()

/**
 * Passed unchanged as the third long argument of every mix call in decode.
 */
private val decodeKey = 3783730632327866069L

/**
 * methodName adds these values one by one to build name chars. A null table is tolerated only when
 * no step reads it.
 */
private val nameBytes: ByteArray? = byteArrayOf()

// Decodes `length` chars of encodedChars starting at `offset` through the reflective decode tables.
private fun decode(offset: Int, length: Int, key: Char): String {
    val holder = IndexHolder()
    val values = LongArray(length)
    holder.index = 0
    // This loop has no increment of its own: progress depends entirely on the advance method
    // changing holder.index.
    while (holder.index < length) {
        val position = holder.index
        val encoded = encodedChars[offset + position]
        val methods = DecodeTables.methodCache
        val charValue: Long
        try {
            // Each reflective lookup runs once and is then reused from methodCache under its
            // integer key.
            var charMethod = methods[2125236548]
            if (charMethod == null) {
                val owner = DecodeTables.loadClass(
                    18 - Color.argb(0, 0, 0, 0),
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 27884).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 547,
                ) as Class<*>
                charMethod = owner.getMethod(methodName(0, 1, -1), Int::class.javaPrimitiveType)
                methods[2125236548] = charMethod
            }
            charValue = (charMethod as Method).invoke(null, encoded.code) as Long
        } catch (e: Throwable) {
            // Reflection wraps failures in InvocationTargetException, so the cause is rethrown to
            // show the real error.
            throw e.cause ?: e
        }
        val step = holder.index.toLong()
        try {
            var mixMethod = methods[-2117570209]
            if (mixMethod == null) {
                val owner = DecodeTables.loadClass(
                    20 - TextUtils.getCapsMode("", 0, 0),
                    View.MeasureSpec.getMode(0).toChar(),
                    1209 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ) as Class<*>
                val longType = Long::class.javaPrimitiveType
                mixMethod = owner.getMethod(
                    methodName(0, 0, -1),
                    longType,
                    longType,
                    longType,
                    Int::class.javaPrimitiveType,
                )
                methods[-2117570209] = mixMethod
            }
            // Each value mixes the char's long form with its position, decodeKey and the caller's
            // key char.
            values[position] = (mixMethod as Method).invoke(null, charValue, step, decodeKey, key.code) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        try {
            var advanceMethod = methods[-349473206]
            if (advanceMethod == null) {
                val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val owner = DecodeTables.loadClass(
                    TextUtils.indexOf("", "", 0, 0) + 19,
                    (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1).toChar(),
                    714 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                ) as Class<*>
                advanceMethod = owner.getMethod(methodName(0, 9, -1), Any::class.java, Any::class.java)
                methods[-349473206] = advanceMethod
            }
            (advanceMethod as Method).invoke(null, holder, holder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    val chars = CharArray(length)
    holder.index = 0
    while (holder.index < length) {
        val position = holder.index
        // Narrowing to Int and then Char keeps only the low 16 bits of each mixed value.
        chars[position] = values[position].toInt().toChar()
        try {
            val methods = DecodeTables.methodCache
            // This lookup shares its cache key with the first loop, so it is usually already
            // cached.
            var advanceMethod = methods[-349473206]
            if (advanceMethod == null) {
                val owner = DecodeTables.loadClass(
                    19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 713,
                ) as Class<*>
                advanceMethod = owner.getMethod(methodName(0, 9, -1), Any::class.java, Any::class.java)
                methods[-349473206] = advanceMethod
            }
            (advanceMethod as Method).invoke(null, holder, holder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    return String(chars)
}

// Builds a reflective method name from nameBytes; each byte becomes one char with a zero high byte.
private fun methodName(base: Byte, seed: Int, start: Short): String {
    val table = nameBytes
    var value = seed + 102
    var index = start + 4
    val scaled = base * 3
    // With base 0, scaled is 0, so bytes has length 1 and last is 0.
    val bytes = ByteArray(1 - scaled)
    val last = 0 - scaled
    if (table == null) {
        // Applies last to the starting value, which leaves it unchanged when base is 0.
        value = last + value
    }
    var position = 0
    while (true) {
        bytes[position] = value.toByte()
        val next = position + 1
        // With last equal to 0, the first stored byte ends the loop before table is read.
        if (position == last) {
            // Masking with 0xFF maps each byte to a char from 0 to 255, with no sign extension.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
        }
        index++
        value += table!![index]
        position = next
    }
}
