/*
 * Turns a link into a Credentials2 built from its last path segment and two query parameter
 * values, and first logs the link through Timber. The query parameter names and the log prefix do
 * not appear as literals. Each one comes out of decodeInto, which runs a 16-round cipher over
 * pairs of chars. Its round function is a method resolved by reflection and cached in
 * DecodeTables.methodCache, and decodeName builds reflective method names from keyBytes. The init
 * block has to run before any decode, because it fills keyBytes and the mask and key chars that
 * every round reads.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.data.Credentials2
import com.reflect.decode.DecodeCursor
import com.reflect.decode.tables.DecodeTables
import java.lang.reflect.Method
import timber.log.Timber

@StabilityInferred(parameters = 0)
object LinkParser {

    /**
     * Source bytes for decodeName. initSeedBytes sets this to an empty, non-null array, so
     * decodeName never takes its null branch.
     */
    private var keyBytes: ByteArray? = null

    private var seed: Int = 0

    /**
     * The four chars below are set once by initChars and read in every decode round. The masks
     * feed the mixing term, and the keys are the last argument passed to the round method.
     */
    private var secondMask: Char = 0.toChar()

    private var firstMask: Char = 0.toChar()

    private var firstKey: Char = 0.toChar()

    private var secondKey: Char = 0.toChar()

    /**
     * Every update takes % 128, which keeps these counters in 0..127. decodeInto advances them on
     * its own path.
     */
    private var decodeState: Int = 0

    private var decodeStep: Int = 0

    /**
     * Flow counters kept in 0..127 by % 128, shared by init and parseLink.
     */
    private var flowState: Int = 0

    private var flowStep: Int = 0

    /**
     * The order matters: initSeedBytes and initChars must run before any decode can be requested.
     * With flowState at 0, step is 69, so flowStep becomes 69. Because 69 is odd, the block
     * completes normally.
     */
    init {
        initSeedBytes()
        decodeState = 0
        decodeStep = 1
        flowState = 0
        flowStep = 1
        initChars()
        val step = flowState + 69
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun parseLink(link: String): Credentials2 {
        var secondValue = ""
        val builder = StringBuilder(27)
        // makeMeasureSpec(0, 0) is 0, so the prefix length is 11 and decodeInto keeps that many
        // decoded chars.
        val prefixLength = 11 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val prefixOut = arrayOfNulls<Any>(1)
        decodeInto("", prefixLength, prefixOut)
        // The decoded prefix is joined to the raw link, so the whole link, query included, reaches
        // the debug log.
        Timber.d(builder.append((prefixOut[0] as String).intern()).append(link).toString())
        // Uri.parse does no validation. A link without path segments yields an empty last segment
        // below. getQueryParameter throws UnsupportedOperationException on an opaque URI, such as
        // one with no '//' part.
        val linkUri = Uri.parse(link)
        val pathSegments = linkUri.pathSegments
        var lastPathSegment = pathSegments.lastOrNull()
        if (lastPathSegment == null) {
            lastPathSegment = ""
        }
        val firstNameLength = View.MeasureSpec.getMode(0) + 11
        val firstNameOut = arrayOfNulls<Any>(1)
        decodeInto("", firstNameLength, firstNameOut)
        // getQueryParameter returns the decoded value of the first matching parameter, or null
        // when the parameter is absent. A missing value becomes an empty string.
        var firstValue = linkUri.getQueryParameter((firstNameOut[0] as String).intern())
        if (firstValue == null) {
            val step = flowStep + 87
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            firstValue = ""
        }
        val secondNameLength = TextUtils.indexOf("", "", 0) + 6
        val secondNameOut = arrayOfNulls<Any>(1)
        decodeInto("", secondNameLength, secondNameOut)
        val secondQuery = linkUri.getQueryParameter((secondNameOut[0] as String).intern())
        // When the second parameter is missing, secondValue keeps its initial empty string and
        // only the flow counter moves.
        if (secondQuery == null) {
            flowStep = (flowState + 39) % 128
        } else {
            secondValue = secondQuery
        }
        // The field order is: last path segment, first parameter, second parameter.
        return Credentials2(lastPathSegment, firstValue, secondValue)
    }

    /**
     * Decodes [encoded] two chars at a time, running 16 rounds of a reflectively resolved
     * round function per pair, and stores the first [length] chars in [out].
     */
    private fun decodeInto(encoded: String?, length: Int, out: Array<Any?>) {
        val chars: CharArray?
        if (encoded != null) {
            decodeStep = (decodeState + 31) % 128
            chars = encoded.toCharArray()
        } else {
            chars = null
        }
        val cursor = DecodeCursor()
        // chars!! makes a non-null encoded string a precondition. result is as long as the input,
        // so length must not exceed the input's size when the String is built.
        val result = CharArray(chars!!.size)
        // cursor.index is the read position. The loop never advances it directly; the reflective
        // step method does that after each pair, receiving cursor as both arguments.
        cursor.index = 0
        val block = CharArray(2)
        decodeState = (decodeStep + 113) % 128
        while (true) {
            var index = cursor.index
            if (index >= chars.size) {
                break
            }
            // The parity of decodeState + 101 selects how the pair is loaded. On the odd path,
            // block[0] and block[1] take the chars at index and index + 1, so the input needs an
            // even length.
            val branch = decodeState + 101
            decodeStep = branch % 128
            if (branch % 2 == 0) {
                block[1] = chars[index]
                block[1] = chars[index % 1]
            } else {
                block[0] = chars[index]
                index++
                block[1] = chars[index]
            }
            // sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16 * 40503 =
            // -589824 after the last one. Each round first updates block[1] from block[0], then
            // updates block[0] from the new block[1].
            var sum = 58224
            var round = 0
            while (round < 16) {
                val right = block[1]
                val left = block[0]
                // -0x594e8843ef7d78eeL is 0xa6b177bc10828712 as a signed long
                val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (firstMask.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                val shiftedLeft = left.code ushr 5
                val newRight: Char
                try {
                    val cache = DecodeTables.methodCache
                    // The round method is resolved once and cached under this key. Both
                    // half-rounds read the same key, so whichever resolves first serves the other.
                    // Its Int arguments are the half being replaced, the mixed term, the shifted
                    // other half and a key char.
                    var roundMethod = cache[-638041110]
                    if (roundMethod == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val classSeed = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 16
                        val classChar = TextUtils.indexOf("", "").toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        roundMethod = (DecodeTables.resolveClass(
                            classSeed,
                            classChar,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 17
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[-638041110] = roundMethod
                    }
                    newRight = (roundMethod as Method).invoke(null, right.code, mixed, shiftedLeft, firstKey.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException. Rethrowing the cause hands the original exception
                    // to the caller.
                    throw e.cause ?: e
                }
                block[1] = newRight
                val leftAgain = block[0]
                val mixedAgain = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMask.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val newLeft: Char
                try {
                    val cache = DecodeTables.methodCache
                    var roundMethod = cache[-638041110]
                    if (roundMethod == null) {
                        roundMethod = (DecodeTables.resolveClass(
                            Color.rgb(0, 0, 0) + 16777233,
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            17 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[-638041110] = roundMethod
                    }
                    newLeft = (roundMethod as Method).invoke(null, leftAgain.code, mixedAgain, shiftedRight, secondKey.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = newLeft
                sum -= 40503
                round++
                decodeState = (decodeStep + 33) % 128
            }
            val position = cursor.index
            // The pair is written at the cursor position read before the step method runs. The
            // step method then moves the cursor forward.
            result[position] = block[0]
            result[position + 1] = block[1]
            try {
                val cache = DecodeTables.methodCache
                var stepMethod = cache[1933128352]
                if (stepMethod == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val decoderClass = DecodeTables.resolveClass(
                        18 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                        Color.green(0).toChar(),
                        1190 - Color.green(0)
                    ) as Class<*>
                    // decodeName supplies the step method's name. The method is resolved only on a
                    // cache miss, so the reflection cost falls on the first pair alone.
                    stepMethod = decoderClass.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    cache[1933128352] = stepMethod
                }
                (stepMethod as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first length chars are kept. A length larger than result.size makes this
        // constructor throw an index-out-of-bounds exception.
        out[0] = String(result, 0, length)
    }

    /**
     * Sets the masks and keys read in every round of decodeInto. Init calls this before any decode
     * can happen.
     */
    private fun initChars() {
        secondMask = '\u330f'
        secondKey = '\ub5bc'
        firstMask = '\u34a8'
        firstKey = '\u7cfd'
    }

    // Builds a reflective member name from the seed bytes; each byte is taken as a Latin-1 char.
    private fun decodeName(count: Byte, indexSeed: Int, valueSeed: Int): String {
        var current = 109 - valueSeed * 4
        val bytes = keyBytes
        val lastIndex = count * 4
        var offset = 4 - indexSeed * 3
        val name = ByteArray(lastIndex + 1)
        var position: Int
        if (bytes == null) {
            current = -current + lastIndex
            offset++
            position = 0
        } else {
            position = 0
        }
        while (true) {
            name[position] = current.toByte()
            val next = position + 1
            if (position == lastIndex) {
                return String(name, Charsets.ISO_8859_1)
            }
            current = -bytes!![offset] + current
            offset++
            position = next
        }
    }

    /**
     * Called first from init. It gives keyBytes an empty, non-null array and sets seed.
     */
    private fun initSeedBytes() {
        keyBytes = byteArrayOf()
        seed = 135
    }
}
