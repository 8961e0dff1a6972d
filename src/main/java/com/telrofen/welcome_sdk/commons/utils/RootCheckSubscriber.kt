/*
 * Runs a root check as an RxJava Single. On each subscription it finds a static method through
 * ReflectionCache and invokes it with the context and a listener, and the listener completes the
 * Single. The Method it finds is stored in ReflectionCache.methodCache under a fixed key, so later
 * subscriptions skip the lookup.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import com.guard.reflect.decode.ReflectionCache
import com.guard.reflect.decode.detection.Callbacks.RootDetectionListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.lang.reflect.Method
import kotlin.math.sign

class RootCheckSubscriber<T>(private val context: Context) : SingleOnSubscribe<Any> {

    class RootCheckCallback(private val emitter: SingleEmitter<Boolean>) : RootDetectionListener {
        /**
         * Emits true when the reported result differs from the expected one, and false when they
         * match; onSuccess ends the Single.
         */
        override fun onRootDetectionResultReceived(result: Int, expectedResult: Int) {
            emitter.onSuccess(result != expectedResult)
        }

    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val callback = RootCheckCallback(emitter as SingleEmitter<Boolean>)
        try {
            // The root check is resolved reflectively once and kept in the shared method cache.
            val methodCache = ReflectionCache.methodCache
            var method = methodCache[524530978]
            // The class and method are looked up only while no Method is cached under this key.
            if (method == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val target = ReflectionCache.resolveClass(
                    20 - uptimeMillis.sign,
                    Color.green(0).toChar(),
                    206 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                // The target must be public and take a Context, an Int and a
                // RootDetectionListener; invoke below passes a null receiver, so the method must
                // be static.
                method = target.getMethod(
                    decodeMethodName(0, 0, 0),
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    RootDetectionListener::class.java
                )
                methodCache[524530978] = method
            }
            (method as Method).invoke(null, context, 1, callback)
        } catch (t: Throwable) {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException;
            // rethrowing the cause surfaces the underlying error, which Single.create delivers to
            // the subscriber as onError.
            throw t.cause ?: t
        }
    }

    companion object {
        private val methodNameTable = byteArrayOf()

        /**
         * Builds length*3+1 bytes. The first byte is seed*2+100, and each later byte subtracts the
         * next table entry, starting at index 4-offset*4, from the running value. For example,
         * length 0 gives last 0, so one byte is returned without reading the table.
         */
        private fun decodeMethodName(length: Int, offset: Int, seed: Int): String {
            val last = length * 3
            var value = seed * 2 + 100
            var index = 3 - offset * 4
            val decoded = ByteArray(last + 1)
            var position = 0
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte maps to exactly one char.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = -methodNameTable[index] + value
                position = next
            }
        }
    }
}
