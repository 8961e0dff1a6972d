/*
 * Runs the same reflective root check as a Kotlin callbackFlow. Each collection caches the Method
 * under the shared key, invokes it with a listener and then suspends in awaitClose. The listener
 * sends a single Boolean and closes the channel, which ends the flow.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.view.ViewConfiguration
import com.guard.reflect.decode.ReflectionCache
import com.guard.reflect.decode.detection.Callbacks.RootDetectionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.lang.reflect.Method
import kotlin.math.sign

object RootDetector2 {

    private val methodNameTable = byteArrayOf()

    @JvmStatic
    fun observeRootStatus(context: Context): Flow<Boolean> = callbackFlow {
        val listener = RootDetectionListener { result, expectedResult ->
            trySend(result != expectedResult)
            // Closing after the first result means collectors receive exactly one value, then
            // completion.
            close()
        }
        try {
            // The root check is resolved reflectively once and kept in the shared method cache.
            val methodCache = ReflectionCache.methodCache
            var method = methodCache[524530978]
            // The class and method are looked up only while no Method is cached, and the cache is
            // the same one RootCheckSubscriber uses.
            if (method == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val target = ReflectionCache.resolveClass(
                    uptimeMillis.sign + 18,
                    (Process.myTid() shr 22).toChar(),
                    206 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                method = target.getMethod(
                    decodeMethodName(0, 0, 0),
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    RootDetectionListener::class.java
                )
                methodCache[524530978] = method
            }
            (method as Method).invoke(null, context, 1, listener)
        } catch (t: Throwable) {
            // Unwraps InvocationTargetException, so the collector's flow fails with the target's
            // own exception.
            throw t.cause ?: t
        }
        // callbackFlow needs awaitClose, or it throws once the block returns; the empty body
        // unregisters nothing when the flow is cancelled.
        awaitClose { }
    }

    /**
     * Builds length*3+1 bytes. The first byte is seed*4+100, and each later byte adds the next
     * table entry, starting at index 4-offset*2; the loop stops when next reaches size.
     */
    private fun decodeMethodName(offset: Int, seed: Int, length: Int): String {
        val size = length * 3 + 1
        var index = 3 - offset * 2
        var value = seed * 4 + 100
        val decoded = ByteArray(size)
        var position = 0
        while (true) {
            val next = position + 1
            decoded[position] = value.toByte()
            if (next == size) {
                // Each byte maps to exactly one char.
                return String(decoded, Charsets.ISO_8859_1)
            }
            index++
            value += methodNameTable[index]
            position = next
        }
    }
}
