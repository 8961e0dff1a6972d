/*
 * Provides one shared function object that pairs a FlowWithConfig with a SessionWithConfig into a
 * Kotlin Pair, presented as a FunctionReferenceImpl. Its reference name and signature come from
 * decryptString when the object is built. The companion init runs loadTable before constructing
 * INSTANCE, because the superclass arguments call referenceName and referenceSignature, and these
 * read name and encodedWidth. decryptString looks up static helper methods by reflection, memoised
 * in ReflectionCache, then walks the input two characters at a time, maps each pair through the
 * decoded table, and finishes with an XOR pass.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.FlowWithConfig
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.SessionWithConfig
import com.shield.runtime.CipherState
import com.shield.runtime.loader.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 2 passed to FunctionReferenceImpl matches Function2's two parameters, and the private
 * constructor makes INSTANCE the only instance.
 */
internal class PairFactory private constructor() :
    FunctionReferenceImpl(2, Pair::class.java, referenceName(), referenceSignature(), 0),
    Function2<FlowWithConfig, SessionWithConfig, Pair<FlowWithConfig, SessionWithConfig>> {

    /**
     * Builds the Pair straight from its two arguments and records key + 123, reduced modulo 128,
     * in phase before returning.
     */
    private fun createPair(
        flow: FlowWithConfig,
        session: SessionWithConfig
    ): Pair<FlowWithConfig, SessionWithConfig> {
        val rc = Pair(flow, session)
        val i = key + 123
        phase = i % 128

        return rc .also {
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * key is written only in init, where it ends up as 25, so i is 34 here; that is even, and the
     * direct createPair return is the path taken.
     */
    override fun invoke(
        obj1: FlowWithConfig,
        obj2: SessionWithConfig
    ): Pair<FlowWithConfig, SessionWithConfig> {
        val i = key + 9
        phase = i % 128

        if (i % 2 != 0) {
            createPair(obj1, obj2)
            throw NullPointerException()
        }
        return createPair(obj1, obj2)
    }

    companion object {
        /**
         * decodeCounter and decodeCursor feed each other inside decryptString: each is set from
         * the other plus a constant, modulo 128, so their parities steer the branches there.
         */
        private var decodeCounter = 0
        private var decodeCursor = 1
        /**
         * Passed through a reflected int-to-char method to give the table width used in all row
         * and column arithmetic.
         */
        private var encodedWidth: Char = '\u0000'
        private var phase: Int = 0
        /**
         * Lookup table. decryptString decodes a fresh copy of it on every call and leaves this
         * array untouched. A null table skips that decoding step.
         */
        private var name: CharArray? = null
        private var key: Int = 0

        @JvmField
        val INSTANCE: PairFactory

        /**
         * Order matters here: loadTable must fill name and encodedWidth before PairFactory() runs,
         * because its superclass arguments decode strings from them. phase is still 0 afterwards,
         * so key becomes 25.
         */
        init {
            key = 1
            loadTable()
            INSTANCE = PairFactory()
            key = (phase + 25) % 128
        }

        /**
         * s1 is 45 plus the sign of the thread CPU time: -1, 0 or 1. A positive time, for example,
         * gives 46. The output length is 6 minus normalizeMetaState(0). intern makes equal strings
         * share one instance.
         */
        private fun referenceName(): String {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val s1 = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 45).toByte()
            val i = 6 - KeyEvent.normalizeMetaState(0)
            val objArray = arrayOfNulls<Any>(1)
            decryptString("", s1, i, objArray)
            return (objArray[0] as String).intern()
        }

        /**
         * Same scheme as referenceName: s1 is 64 plus the sign of the zoom controls timeout, and
         * the output length is 45 minus normalizeMetaState(0).
         */
        private fun referenceSignature(): String {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val s1 = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 64).toByte()
            val i = 45 - KeyEvent.normalizeMetaState(0)
            val objArray = arrayOfNulls<Any>(1)
            decryptString("", s1, i, objArray)
            return (objArray[0] as String).intern()
        }

        // Decodes a string by substituting character pairs through the lookup table.
        private fun decryptString(s: String?, s1: Byte, i: Int, objArray: Array<Any?>) {
            val toCharArray: CharArray?
            if (s != null) {
                toCharArray = s.toCharArray()
                decodeCounter = (decodeCursor + 81) % 128
            } else {
                toCharArray = null
            }
            val cipherState = CipherState()
            var temp = name
            val intType = Int::class.javaPrimitiveType!!
            // Each table character is passed through the reflected single-int method, and the
            // decoded copy replaces temp for the lookups below.
            if (temp != null) {
                val length = temp.size
                val decodedTable = CharArray(length)
                for (index in 0 until length) {
                    val tableChar = temp[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(tableChar.code)
                        val cache = ReflectionCache.methodCache
                        // Methods are memoised in ReflectionCache.methodCache by an integer key.
                        // The width lookup below uses the same key, so whichever lookup runs first
                        // fills the entry for both, and later calls skip loadClass and getMethod.
                        var method = cache[-1930102742]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.loadClass(
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 16,
                                ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 49989).toChar(),
                                134 - MotionEvent.axisFromString("")
                            ) as Class<*>).getMethod("", intType)
                            cache[-1930102742] = method
                        }
                        // A null receiver in invoke means the looked-up method must be static.
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps an exception thrown by the target in
                        // InvocationTargetException, so rethrowing the cause surfaces the original
                        // exception.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = charValue
                }
                temp = decodedTable
            }

            val width: Char
            try {
                val args = arrayOf<Any?>(encodedWidth.code)
                val cache = ReflectionCache.methodCache
                var method = cache[-1930102742]
                if (method == null) {
                    val first = TextUtils.getOffsetAfter("", 0) + 16
                    val second = (49990 - Color.argb(0, 0, 0, 0)).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ReflectionCache.loadClass(
                        first, second,
                        136 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    ) as Class<*>).getMethod("", intType)
                    cache[-1930102742] = method
                }
                width = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // output has exactly i characters; i, not the input's length, fixes the result length.
            val output = CharArray(i)
            val limit: Int
            if (i % 2 != 0) {
                val step = decodeCursor + 109
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    limit = i + 25
                    output[limit] = (toCharArray!![limit].code * s1).toChar()
                } else {
                    // Example: with i = 5, limit is 4. Character 4 is decoded on its own by
                    // subtracting s1, and the pair loop covers positions 0 to 3.
                    limit = i - 1
                    output[limit] = (toCharArray!![limit].code - s1).toChar()
                }
            } else {
                limit = i
            }

            // The pair loop starts at index 0 or 1, set by the parity of decodeCursor + 57, and
            // moves two characters at a time while index is below limit.
            if (limit > 1) {
                val step = decodeCursor + 57
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    cipherState.index = 1
                } else {
                    cipherState.index = 0
                }
                while (true) {
                    val position = cipherState.index
                    if (position >= limit) {
                        break
                    }
                    val toCharArray2 = toCharArray!![position]
                    cipherState.first = toCharArray2
                    val toCharArray3 = toCharArray[position + 1]
                    cipherState.second = toCharArray3
                    // A pair of identical characters skips the table entirely: each character just
                    // has s1 subtracted.
                    if (toCharArray2 == toCharArray3) {
                        output[position] = (toCharArray2.code - s1).toChar()
                        output[position + 1] = (toCharArray3.code - s1).toChar()
                    } else {
                        // For differing pairs, a reflected helper gets cipherState and the width.
                        // Its int result is compared with secondColumn, and the branches below
                        // then read the row and column fields from cipherState.
                        val cache = ReflectionCache.methodCache
                        val columnCheck: Int
                        try {
                            val args = arrayOf<Any?>(
                                cipherState, cipherState, width.code,
                                cipherState, cipherState, width.code,
                                cipherState, cipherState, width.code,
                                cipherState, cipherState, width.code,
                                cipherState
                            )
                            var method = cache[-731968015]
                            if (method == null) {
                                val first = 17 - ((Process.getThreadPriority(0) + 20) shr 6)
                                val second = (49495 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val loaded = ReflectionCache.loadClass(
                                    first, second,
                                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 51
                                ) as Class<*>
                                method = loaded.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                cache[-731968015] = method
                            }
                            columnCheck = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = cipherState.secondColumn
                        // On a match, a second reflected helper gives the first table index, and
                        // the second index is secondRow * width + secondColumn. With width 5, row
                        // 2 and column 3, that is 13.
                        if (columnCheck == secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    cipherState, cipherState, width.code, width.code,
                                    cipherState, cipherState, width.code, width.code,
                                    cipherState, width.code, cipherState
                                )
                                var method = cache[494649780]
                                if (method == null) {
                                    val first = -16777200 - Color.rgb(0, 0, 0)
                                    val second = (TextUtils.getCapsMode("", 0, 0) + 36655).toChar()
                                    val elapsedCpuTime = Process.getElapsedCpuTime()
                                    val loaded = ReflectionCache.loadClass(
                                        first, second,
                                        35 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                    ) as Class<*>
                                    method = loaded.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    cache[494649780] = method
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = cipherState.secondRow * width.code + cipherState.secondColumn
                            val current = cipherState.index
                            output[current] = temp!![firstIndex]
                            output[current + 1] = temp[secondIndex]
                        } else {
                            val firstRow = cipherState.firstRow
                            val secondRow = cipherState.secondRow
                            // Same row: both columns shift one place left with wraparound. Adding
                            // width before subtracting 1 keeps the value non-negative; with width
                            // 5, column 0 becomes 4.
                            if (firstRow == secondRow) {
                                decodeCounter = (decodeCursor + 41) % 128
                                cipherState.firstColumn = (cipherState.firstColumn + width.code - 1) % width.code
                                val firstColumn = cipherState.firstColumn
                                cipherState.secondColumn = (secondColumn + width.code - 1) % width.code
                                val shiftedSecondColumn = cipherState.secondColumn
                                val current = cipherState.index
                                output[current] = temp!![firstRow * width.code + firstColumn]
                                output[current + 1] = temp[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                val secondIndex = secondRow * width.code + cipherState.firstColumn
                                val current = cipherState.index
                                output[current] = temp!![firstRow * width.code + secondColumn]
                                output[current + 1] = temp[secondIndex]
                            }
                        }
                    }
                    // Moves past the pair just written; every pair path relies on this step to
                    // advance.
                    cipherState.index += 2
                }
            }

            // The loop writes decodeCursor but never decodeCounter, so step has the same value in
            // every pass. One branch therefore runs throughout: either every character is XORed
            // with 0x359a, or every 77th character is XORed with 0x107f.
            var r = 0
            while (r < i) {
                val step = decodeCounter + 1
                decodeCursor = step % 128
                if (step % 2 == 0) {
                    output[r] = (output[r].code xor 0x107f).toChar()
                    r += 77
                    continue
                }
                output[r] = (output[r].code xor 0x359a).toChar()
                r++
            }
            // The result goes out through objArray[0], which callers cast to String.
            objArray[0] = String(output)
        }

        /**
         * Fills the table and encoded width that decryptString reads; init calls it before any
         * decoding happens.
         */
        internal fun loadTable() {
            name = charArrayOf()
            encodedWidth = '\u52b4'
        }
    }
}
