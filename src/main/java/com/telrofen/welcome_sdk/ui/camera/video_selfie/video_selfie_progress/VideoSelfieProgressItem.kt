/*
 * Holds a pair made of a video-selfie scan state and a progress-item state, with data-class-style
 * accessors, equality, hashing, copying and destructuring. Most members also advance two counters
 * shared through the companion object (flagIndex and flagBase, kept modulo 128), and several
 * branch on the parity of the new value. toString builds its text from three pieces that
 * decryptText writes into one-element arrays, placed around the two states. The companion's init
 * sets the decode key before any counter is assigned, and decryptText looks up its per-character
 * helpers by reflection and keeps them in ReflectionCache.cache under fixed integer keys.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import com.protection.strings.DecodeState4
import com.protection.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import java.lang.reflect.Method

/**
 * When state is omitted it defaults to VideoSelfieProgressItemState.INITIAL.
 */
@StabilityInferred(parameters = 0)
class VideoSelfieProgressItem(
    videoSelfieScanState: VideoSelfieScanState,
    state: VideoSelfieProgressItemState = VideoSelfieProgressItemState.INITIAL,
) {
    /**
     * Both backing fields are vals, so an item never changes after construction; copy builds a new
     * item instead.
     */
    private val scanState: VideoSelfieScanState = videoSelfieScanState
    private val itemState: VideoSelfieProgressItemState = state

    /**
     * Returns scanState and moves both shared counters, e.g. flagIndex 0 sets flagBase to 19 and
     * then flagIndex to 34.
     */
    val videoSelfieScanState: VideoSelfieScanState
        get() {
            val i = (flagIndex + 19) % 128
            flagBase = i
            val a = this.scanState
            flagIndex = (i + 15) % 128
            return a
        }

    /**
     * Sets flagIndex to (flagBase + 57) % 128; with the starting flagBase of 1 the sum is 58,
     * which is even, so the final return is taken.
     */
    val state: VideoSelfieProgressItemState
        get() {
            val i = flagBase + 57
            flagIndex = i % 128
            if (i % 2 != 0) {
                val d = this.itemState
                val i1 = 18 / 0
                return d
            }
            return this.itemState
        }

    /**
     * These counters are static, so a call on any item changes them for every item.
     */
    private companion object {
        private var decodeKey: ByteArray? = null
        private var decodeSeed: Int = 0
        private var counterA: Int
        private var counterB: Int
        private var flagIndex: Int
        private var flagBase: Int
        private var hashSeed: Int

        /**
         * initDecodeKeys must run first because decodeMethodName reads decodeKey; the counters
         * then start at counterA 0, counterB 1, flagIndex 0 and flagBase 1.
         */
        init {
            initDecodeKeys()
            counterA = 0
            counterB = 1
            flagIndex = 0
            flagBase = 1
            // hashSeed is passed as the second argument of the reflected per-character helper in
            // decryptText.
            hashSeed = -581663173
        }

        // Decodes an encoded string literal into out[0], using reflectively resolved helpers.
        private fun decryptText(offset: Int, length: Int, wrap: Boolean, shift: Int, text: String, out: Array<Any?>) {
            try {
                // With the starting counterA of 0 the sum is 107, which is odd, so decoding goes
                // ahead and counterB becomes 107; an even sum throws NullPointerException, which
                // the outer catch passes on.
                val i2 = counterA + 107
                counterB = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                val cs = text.toCharArray()
                // The loop reads its position from p1.endpoint and never increments it itself;
                // moving forward relies on the reflected helper that is called with (p1, p1).
                val p1 = DecodeState4()
                var cs1 = CharArray(length)
                p1.endpoint = 0
                lateinit var failure: Throwable
                l1@ while (true) {
                    val c = p1.endpoint
                    if (c >= length) {
                        // Rotates the buffer left by shift: with length 5 and shift 2, "abcde"
                        // becomes "cdeab", since the first two characters are copied to the end
                        // and the rest to the front. A shift larger than length makes arraycopy
                        // throw, and the outer catch passes that on.
                        if (shift > 0) {
                            counterA = (counterB + 37) % 128
                            p1.converter = shift
                            val cs2 = CharArray(length)
                            System.arraycopy(cs1, 0, cs2, 0, length)
                            val d1 = p1.converter
                            System.arraycopy(cs2, 0, cs1, length - d1, d1)
                            val d2 = p1.converter
                            System.arraycopy(cs2, d2, cs1, 0, length - d2)
                        }
                        // Reverses the buffer, e.g. "cdeab" becomes "baedc"; the reverse loop also
                        // depends on the helper to advance p1.endpoint.
                        if (wrap) {
                            val cs2 = CharArray(length)
                            p1.endpoint = 0
                            while (true) {
                                val c1 = p1.endpoint
                                if (c1 >= length) {
                                    cs1 = cs2
                                    break
                                }
                                cs2[c1] = cs1[length - c1 - 1]
                                try {
                                    val args = arrayOf<Any?>(p1, p1)
                                    val cache = ReflectionCache.cache
                                    // On a cache miss the class is resolved from values built out
                                    // of platform calls, and the Method is stored so later calls
                                    // skip the lookup.
                                    var method = cache[-1693803558]
                                    if (method == null) {
                                        val i3 = 19 - TextUtils.getOffsetAfter("", 0)
                                        val c2 = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                                        val cpuTime = Process.getElapsedCpuTime()
                                        val cls = ReflectionCache.resolveClass(
                                            i3,
                                            c2,
                                            207 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                        ) as Class<*>
                                        method = cls.getMethod(
                                            decodeMethodName(0, 0, 0),
                                            Any::class.java,
                                            Any::class.java
                                        )
                                        cache[-1693803558] = method
                                    }
                                    (method as Method).invoke(null, *args)
                                } catch (e: Throwable) {
                                    // Keeps the failure and leaves the outer loop so that the
                                    // shared rethrow code at its end handles it.
                                    failure = e
                                    break@l1
                                }
                            }
                        }
                        out[0] = String(cs1)
                        return
                    }
                    // Each source code unit is shifted by offset, e.g. offset 254 and code 10 give
                    // 264, and the result is then replaced by the reflected helper's output.
                    p1.label = cs[c].code
                    val c1 = (offset + p1.label).toChar()
                    cs1[c] = c1
                    val c2 = hashSeed
                    val cache = ReflectionCache.cache
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c1.code, c2)
                        var method = cache[-815497921]
                        if (method == null) {
                            val pointLength = PointF.length(0f, 0f)
                            val cls = ReflectionCache.resolveClass(
                                20 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1),
                                (60029 - View.combineMeasuredStates(0, 0)).toChar(),
                                1130 - Process.getGidForName("")
                            ) as Class<*>
                            val name = decodeMethodName(0, 0, 1)
                            method = cls.getMethod(
                                name,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-815497921] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        failure = e
                        break@l1
                    }
                    cs1[c] = charValue
                    try {
                        val args = arrayOf<Any?>(p1, p1)
                        var method = cache[-1693803558]
                        if (method == null) {
                            val i3 = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            val c3 = (Process.myTid() shr 22).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionCache.resolveClass(
                                i3,
                                c3,
                                206 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1)
                            ) as Class<*>
                            method = cls.getMethod(
                                decodeMethodName(0, 0, 0),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, *args)
                        // A successful helper call goes on to the next character; only a failure
                        // falls through to the break.
                        continue@l1
                    } catch (e: Throwable) {
                        failure = e
                    }
                    break
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException, so its
                // cause is thrown when there is one, and the wrapper itself otherwise.
                val cause = failure.cause
                if (cause != null) {
                    throw cause
                }
                throw failure
            } catch (undeclared: Throwable) {
                // rethrow throws its argument unchanged; because it returns Nothing, the
                // surrounding throw is never reached.
                throw rethrow(undeclared)
            }
        }

        // Builds a reflective method name from the decode key bytes.
        private fun decodeMethodName(offset: Int, count: Short, base: Short): String {
            // With count 0 the buffer holds one byte and the loop returns right after its first
            // write, so the name is a single character whose code is 106 - base * 2 while
            // decodeKey is non-null, e.g. 104 for base 1.
            var i1 = 3 - offset * 3
            val bs = decodeKey
            val i2 = count * 4
            var i3 = 106 - base * 2
            val bs1 = ByteArray(1 - i2)
            val i4 = 0 - i2
            var i5: Int
            if (bs == null) {
                i5 = 0
                i3 = i1 + -i4
            } else {
                i5 = 0
            }
            while (true) {
                i1++
                bs1[i5] = i3.toByte()
                if (i5 == i4) {
                    return String(bs1, Charsets.ISO_8859_1)
                }
                i5++
                i3 += -bs!![i1]
            }
        }

        /**
         * Called only from the companion init; it sets decodeKey and decodeSeed.
         */
        private fun initDecodeKeys() {
            decodeKey = byteArrayOf()
            decodeSeed = 109
        }

        private fun rethrow(thrown: Throwable): Nothing = throw thrown
    }


    /**
     * Produces piece1, then scanState, piece2, itemState and piece3 in that order, in a builder
     * with an initial capacity of 86; each piece's offset, length and shift come from platform
     * calls with fixed inputs, e.g. Color.green(0) + 41 gives a shift of 41.
     */
    override fun toString(): String {
        val a = this.scanState
        val d = this.itemState
        val builder = StringBuilder(86)
        val i = ExpandableListView.getPackedPositionChild(0L) + 254
        val i1 =
            KeyEvent.getModifierMetaStateMask().toByte() + 46
        val i2 = Color.green(
            0
        ) + 41
        val os = arrayOfNulls<Any>(1)
        // decryptText either fills os[0] or throws, so the String cast sees a value whenever the
        // call returns.
        decryptText(i, i1, true, i2, "", os)
        val builder1 = builder.append((os[0] as String).intern()).append(a)
        val packedPositionForChild =
            ExpandableListView.getPackedPositionForChild(0, 0)
        val i3 =
            238 - (if (packedPositionForChild < 0) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val i4 =
            8 - (KeyEvent.getMaxKeyCode() shr 16)
        val i5 =
            8 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val os1 = arrayOfNulls<Any>(1)
        decryptText(i3, i4, true, i5, "", os1)
        val builder2 = builder1.append((os1[0] as String).intern()).append(d)
        val i6 =
            195 - KeyEvent.keyCodeFromString("")
        val i7 =
            -TextUtils.lastIndexOf("", '0', 0)
        val i8 =
            -MotionEvent.axisFromString("")
        val os2 = arrayOfNulls<Any>(1)
        decryptText(i6, i7, true, i8, "", os2)
        val s = builder2.append((os2[0] as String).intern()).toString()
        flagIndex = (flagBase + 39) % 128
        return s
    }

    /**
     * Picks a formula from the parity of flagIndex + 119; with flagIndex 0 the sum 119 is odd,
     * giving scanState.hashCode() * 31 + itemState.hashCode().
     */
    override fun hashCode(): Int {
        val i = flagIndex + 119
        flagBase = i % 128
        return if (i % 2 == 0) {
            this.scanState.hashCode() / 59 * this.itemState.hashCode()
        } else {
            this.scanState.hashCode() * 31 + this.itemState.hashCode()
        }
    }

    /**
     * The fields are compared by reference identity, not equals(), so two items match only when
     * they hold the same state instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            flagBase = (flagIndex + 45) % 128
            return true
        }
        if (other !is VideoSelfieProgressItem) {
            // Returns the parity of flagIndex + 57, e.g. false when flagIndex is 0, since 57 is
            // odd.
            val i = flagIndex + 57
            flagBase = i % 128
            return i % 2 == 0
        }
        if (scanState !== other.scanState) {
            return false
        }
        if (itemState !== other.itemState) {
            flagIndex = (flagBase + 19) % 128
            return false
        }
        return true
    }

    /**
     * The defaults take the current fields, so copy() with no arguments returns an item that
     * equals this one.
     */
    fun copy(
        videoSelfieScanState: VideoSelfieScanState = this.scanState,
        state: VideoSelfieProgressItemState = this.itemState,
    ): VideoSelfieProgressItem {
        val item = VideoSelfieProgressItem(videoSelfieScanState, state)
        flagBase = (flagIndex + 59) % 128
        return item
    }

    /**
     * Destructuring yields the states in constructor order: component1 gives scanState and
     * component2 gives itemState.
     */
    operator fun component2(): VideoSelfieProgressItemState {
        val b = flagBase
        val d = this.itemState
        val i = b + 101
        flagIndex = i % 128
        if (i % 2 != 0) {
            val i1 = 29 / 0
        }
        return d
    }

    operator fun component1(): VideoSelfieScanState {
        val i = (flagBase + 107) % 128
        flagIndex = i
        val a = this.scanState
        flagBase = (i + 119) % 128
        return a
    }
}
