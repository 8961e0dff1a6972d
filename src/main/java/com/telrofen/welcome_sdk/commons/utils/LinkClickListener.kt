/*
 * Opens a link when a view is clicked: invoke derives an intent action string through
 * decodeAction, parses the stored url into a Uri and starts an activity for an Intent built from
 * both. decodeAction rebuilds that string from the companion's tables and masked keys. It gets the
 * string's length and first character through helper methods found by reflection, then produces
 * each remaining character as an offset from the one before. Each reflective helper is stored in
 * DecodeTables.methodCache under a fixed key on first use, so later calls skip the lookup, and
 * methodName supplies the helpers' names.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.runtime.decoder.DecodeState5
import com.runtime.decoder.tables.DecodeTables
import java.lang.reflect.Method

/**
 * Implements the function type (View) -> Unit, so an instance can be handed straight to anything
 * that takes a click callback, as ClickableLink in LinkTextFormatter does.
 */
internal class LinkClickListener(
    private val context: Context,
    private val url: String,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // These five values come from platform calls with fixed inputs combined with constants;
        // decodeAction's output depends on every one of them, so changing any of them changes the
        // action string.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val start = -91 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val shift = (View.resolveSize(0, 0) - 108).toShort()
        val seed = -2145161554 - TextUtils.getOffsetAfter("", 0)
        val mask = (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toByte()
        val offset = AndroidCharacter.getMirror('0').code - 57972708
        // decodeAction returns nothing and writes its string into slot 0, which it fills on every
        // normal return, so the String cast below holds.
        val actionResult = arrayOfNulls<Any>(1)
        decodeAction(start, shift, seed, mask, offset, actionResult)
        val action = (actionResult[0] as String).intern()
        val uri = Uri.parse(url)
        val intent = Intent(action, uri)
        // If no installed activity handles the intent, startActivity throws
        // ActivityNotFoundException, and nothing in this method catches it.
        context.startActivity(intent)
    }

    private companion object {
        /**
         * Stored values and keys are XORed with this before use; since each result is then
         * truncated with toInt, toByte or toShort, only its low bits affect the outcome.
         */
        private const val TABLE_MASK = 0x1cff6c6b20883232L

        /**
         * Read only in the branches taken when byteTable is null.
         */
        private val shortTable: ShortArray? = null
        private val tableOffset = 603760006
        private val baseValue = 545796712
        private val stepKey = 1599382401
        private val byteTable: ByteArray? = byteArrayOf()
        private val nameTable: ByteArray? = byteArrayOf()

        /** Decodes an encrypted string from [byteTable] or [shortTable] into `result[0]`. */
        private fun decodeAction(start: Int, shift: Short, seed: Int, mask: Byte, offset: Int, result: Array<Any?>) {
            // Carries the position, the counter and the current and previous characters between
            // the reflective step call and the loop below.
            val state = DecodeState5()
            val builder = StringBuilder()
            var count = try {
                // Looks up the cached two-int helper and loads it on a miss; its result is the
                // length, and -1 means the length must be read from a table instead.
                var combine = DecodeTables.methodCache[-281139680]
                if (combine == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    combine = (DecodeTables.loadClass(
                        16 - TextUtils.indexOf("", ""),
                        (uptimeMillis.compareTo(0L) + 36654).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34
                    ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                    DecodeTables.methodCache[-281139680] = combine
                }
                (combine as Method).invoke(null, start, baseValue) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap thrown exceptions in InvocationTargetException; rethrowing
                // the cause lets callers see the helper's own exception.
                throw e.cause ?: e
            }
            val fromTable = count == -1
            if (fromTable) {
                // Every byte is passed through the cached one-int helper; table ends up non-null
                // exactly when byteTable is, and that null check picks which table supplies the
                // length.
                var table = byteTable
                if (table != null) {
                    val length = table.size
                    val converted = ByteArray(length)
                    for (index in 0 until length) {
                        val value = table[index]
                        converted[index] = try {
                            var toByte = DecodeTables.methodCache[1704374954]
                            if (toByte == null) {
                                toByte = (DecodeTables.loadClass(
                                    View.resolveSizeAndState(0, 0, 0) + 20,
                                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 60029).toChar(),
                                    TextUtils.indexOf("", "", 0, 0) + 1131
                                ) as Class<*>).getMethod(methodName(0, 0, 0), Int::class.java)
                                DecodeTables.methodCache[1704374954] = toByte
                            }
                            (toByte as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = converted
                }
                // The length is the unmasked table entry plus the unmasked baseValue, truncated to
                // Byte or Short, so it falls in -128..127 when read from byteTable or
                // -32768..32767 when read from shortTable.
                count = if (table != null) {
                    val index = try {
                        var combine = DecodeTables.methodCache[-281139680]
                        if (combine == null) {
                            combine = (DecodeTables.loadClass(
                                16 - KeyEvent.keyCodeFromString(""),
                                (View.MeasureSpec.getMode(0) + 36655).toChar(),
                                34 - (ViewConfiguration.getScrollBarSize() shr 8)
                            ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                            DecodeTables.methodCache[-281139680] = combine
                        }
                        (combine as Method).invoke(null, offset, tableOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((byteTable!![index].toLong() xor TABLE_MASK).toInt().toByte() +
                        (baseValue.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![offset + (tableOffset.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toShort() + (baseValue.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less leaves builder empty, so result[0] becomes an empty string.
            if (count > 0) {
                // Decoding starts near the end of the table slice and walks backward, since the
                // loop reads with position--; the table branch starts one index higher.
                val base = offset + count - 2 + (tableOffset.toLong() xor TABLE_MASK).toInt()
                state.position = base + if (fromTable) 1 else 0
                // The step helper gets the state, seed, stepKey and builder and returns a
                // StringBuilder, and state.current is then appended to it as the first character.
                val stepped = try {
                    var step = DecodeTables.methodCache[-1761541573]
                    if (step == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val length = PointF.length(0.0f, 0.0f)
                        step = (DecodeTables.loadClass(
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 19,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            1011 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod(
                            methodName(0, 1, 0),
                            Any::class.java,
                            Int::class.java,
                            Int::class.java,
                            Any::class.java
                        )
                        DecodeTables.methodCache[-1761541573] = step
                    }
                    (step as Method).invoke(null, state, seed, stepKey, builder) as StringBuilder
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                stepped.append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val length = table.size
                    val converted = ByteArray(length)
                    for (index in 0 until length) {
                        converted[index] = (table[index].toLong() xor TABLE_MASK).toInt().toByte()
                    }
                    table = converted
                }
                val useBytes = table != null
                // The counter starts at 1 because one character is already appended, so the loop
                // adds count - 1 more.
                state.counter = 1
                while (state.counter < count) {
                    if (useBytes) {
                        // Each character is the previous one plus a delta: for example, if (value
                        // + shift) truncates to 5 and mask is 7, the delta is 5 xor 7 = 2, so 'a'
                        // (97) becomes 'c' (99).
                        val value = (byteTable!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor TABLE_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter = state.counter + 1
                }
            }
            result[0] = builder.toString()
        }

        /** Builds the name of a reflectively called decoder method from [nameTable]. */
        private fun methodName(seed: Short, lengthSeed: Byte, start: Short): String {
            // Produces last + 1 bytes: the first is lengthSeed + 100, and each later one subtracts
            // the next nameTable entry from the previous byte. With seed 0, as in both calls here,
            // last is 0, so one byte is returned and nameTable is never indexed.
            val last = seed * 3
            var value = lengthSeed + 100
            val table = nameTable
            var position = 4 - start * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                position++
                value = -value + last
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val next = table!![position]
                position++
                value = -next + value
            }
        }
    }
}
