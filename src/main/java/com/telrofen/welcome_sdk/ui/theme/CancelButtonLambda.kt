/*
 * Provides the content of a cancel button placed in a RowScope. invoke passes straight to
 * drawCancelButton. That method skips the group when Compose allows it; otherwise it emits a Text
 * holding the cancel string resource, wrapped in trace events while tracing is on. The trace label
 * is built at run time by decodeString from the key fields and the byte or short tables, using
 * static methods found by reflection through DecodeTables and cached under fixed integer ids. The
 * init block must fill the name table and keys before the first call, and nearly every path
 * updates the shared counter pairs mod 128.
 */
package com.telrofen.welcome_sdk.ui.theme

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.R
import com.runtime.decode.DecodeState5
import com.runtime.decode.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * A singleton Lambda of arity 3, so composableLambdaInstance can wrap it and Compose can call it
 * with the row scope, the composer and the change flags.
 */
internal object CancelButtonLambda : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * methodName reads this table, which initNameTable sets to an empty array.
     */
    private var nameTable: ByteArray? = null
    private var nameSeed = 0
    /**
     * initKeys sets these keys. decodeString XORs indexKey and valueKey with a fixed 64-bit mask
     * before using them as index offsets and additive terms, and passes streamKey unchanged to the
     * reflective call that yields the first character.
     */
    private var indexKey = 0
    private var encodedBytes: ByteArray? = null
    private var valueKey = 0
    private var streamKey = 0
    /**
     * decodeString reads this short table whenever encodedBytes is null.
     */
    private var encodedShorts: ShortArray? = null
    /**
     * The decode paths update this counter pair, and % 128 keeps each value in 0..127.
     */
    private var decodeCounter = 0
    private var decodeState = 0
    /**
     * invoke, drawCancelButton and init update this counter pair, and % 128 keeps each value in
     * 0..127.
     */
    private var branchCounter = 0
    private var branchState = 0

    // Emits the button label through the composer handed in by the caller.
    private val cancelText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.onboard_sdk_btn_cancel))
    }

    /**
     * The order matters: decodeString and methodName read the table and keys that these calls set,
     * so they must run before any invoke.
     */
    init {
        initNameTable()
        decodeCounter = 0
        decodeState = 1
        branchCounter = 0
        branchState = 1
        initKeys()
        val next = branchState + 25
        branchCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Compose calls this for each composition of the button; the only extra work is updating the
     * branch counters.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        branchState = (branchCounter + 123) % 128
        drawCancelButton(scope, composer, changed)
        val next = branchCounter + 101
        branchState = next % 128
        if (next % 2 == 0) {
            val unused = 20 / 0
        }
    }

    private fun drawCancelButton(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        branchCounter = (branchState + 77) % 128
        // Compose skips this group when the masked change bits show no change and no forced
        // recomposition, and the composer permits skipping. In that case no Text is emitted and no
        // trace section opens.
        if ((changed and 0x51) == 16) {
            branchState = (branchCounter + 113) % 128
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The five arguments to decodeString come from platform calls mixed with constants. The
        // decoded String is interned and used as the trace section name under key 1312134371,
        // which is the key the singleton holder passes to composableLambdaInstance.
        if (isTraceInProgress()) {
            branchCounter = (branchState + 111) % 128
            val lengthSeed = View.MeasureSpec.makeMeasureSpec(0, 0) + 873504819
            val delta = (-81 - (ViewConfiguration.getEdgeSlop() shr 16)).toShort()
            val streamSeed = (Process.myPid() shr 22) - 1542819938
            val xorMask = (-1 - TextUtils.indexOf("", '0')).toByte()
            val offset = -703285041 - View.MeasureSpec.getSize(0)
            // A one-slot array that serves as the out parameter; decodeString stores its result in
            // it.
            val out = arrayOfNulls<Any>(1)
            decodeString(lengthSeed, delta, streamSeed, xorMask, offset, out)
            traceEventStart(1312134371, changed, -1, (out[0] as String).intern())
        }
        // A @Composable () -> Unit compiles to a function of (Composer, Int), so the label is
        // emitted into the caller's composer with change flags of 0.
        @Suppress("UNCHECKED_CAST")
        (cancelText as Function2<Composer, Int, Unit>).invoke(composer, 0)
        // Closes the trace section opened above while tracing is still active.
        if (isTraceInProgress()) {
            val next = branchState + 95
            branchCounter = next % 128
            if (next % 2 != 0) {
                traceEventEnd()
                throw NullPointerException()
            }
            traceEventEnd()
            return
        }
    }

    // Rebuilds the composition trace label from the encoded tables.
    private fun decodeString(
        lengthSeed: Int,
        delta: Short,
        streamSeed: Int,
        xorMask: Byte,
        offset: Int,
        out: Array<Any?>,
    ) {
        // state carries the read position, the loop counter and the previous and current
        // characters. builder collects the output.
        val state = DecodeState5()
        val builder = StringBuilder()
        val key = valueKey
        val intType = Int::class.java
        // The length comes from a static reflective (int, int) method applied to lengthSeed and
        // valueKey. The Method is cached in ReflectionCache under a fixed id, so the lookup runs
        // only once. On failure the cause is rethrown when present, which unwraps an
        // InvocationTargetException.
        var length = try {
            val cache = DecodeTables.ReflectionCache
            var method = cache[-281139680]
            if (method == null) {
                val first = 64 - AndroidCharacter.getMirror('0').code
                val second = (36655 - (Process.myTid() shr 22)).toChar()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                method = (DecodeTables.resolveClass(
                    first,
                    second,
                    35 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1),
                ) as Class<*>).getMethod("", intType, intType)
                cache[-281139680] = method
            }
            (method as Method).invoke(null, lengthSeed, key) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A length of -1 means the real length must be read from a table. lengthHidden records
        // this case, and later it moves the start position up by one.
        val lengthHidden = if (length == -1) 1 else 0
        if (lengthHidden != 0) {
            // When a byte table exists, a copy is built by passing each byte through a cached
            // reflective int-to-byte method. The parity of the counter step chooses between the
            // two lookup variants.
            var bytes = encodedBytes
            if (bytes != null) {
                val next = decodeCounter + 53
                decodeState = next % 128
                val size: Int
                val copy: ByteArray
                var index: Int
                if (next % 2 == 0) {
                    size = bytes.size
                    copy = ByteArray(size)
                    index = 1
                } else {
                    size = bytes.size
                    copy = ByteArray(size)
                    index = 0
                }
                while (index < size) {
                    val step = decodeCounter + 85
                    decodeState = step % 128
                    if (step % 2 == 0) {
                        val value = bytes[index]
                        val decoded = try {
                            val cache = DecodeTables.ReflectionCache
                            var method = cache[1704374954]
                            if (method == null) {
                                val type = DecodeTables.resolveClass(
                                    20 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    (60029 - View.MeasureSpec.getSize(0)).toChar(),
                                    (ViewConfiguration.getLongPressTimeout() shr 16) + 1131,
                                ) as Class<*>
                                val first: Byte = 1
                                val second = (first - 1).toByte()
                                method = type.getMethod(
                                    methodName(first.toInt(), second.toInt(), second.toShort()),
                                    intType,
                                )
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = decoded
                        index--
                        continue
                    }
                    val value = bytes[index]
                    val decoded = try {
                        val cache = DecodeTables.ReflectionCache
                        var method = cache[1704374954]
                        if (method == null) {
                            val firstLength = PointF.length(0.0f, 0.0f)
                            val secondLength = PointF.length(0.0f, 0.0f)
                            val type = DecodeTables.resolveClass(
                                20 - (if (firstLength > 0.0f) 1 else if (firstLength == 0.0f) 0 else -1),
                                ((if (secondLength > 0.0f) 1 else if (secondLength == 0.0f) 0 else -1) + 60029).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1131,
                            ) as Class<*>
                            val first: Byte = 1
                            val second = (first - 1).toByte()
                            method = type.getMethod(
                                methodName(first.toInt(), second.toInt(), second.toShort()),
                                intType,
                            )
                            cache[1704374954] = method
                        }
                        (method as Method).invoke(null, value.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[index] = decoded
                    index++
                }
                decodeState = (decodeCounter + 87) % 128
                bytes = copy
            }
            // The length is then read from a table slot. With bytes, a reflective (int, int) call
            // on offset and indexKey gives the index. Without bytes, the index into encodedShorts
            // is offset plus the unmasked indexKey. In both cases the table value and valueKey are
            // each unmasked, added, and narrowed to the table's element width; for example, a byte
            // sum of 300 narrows to 44.
            if (bytes != null) {
                val table = encodedBytes
                val tableKey = indexKey
                val index = try {
                    val cache = DecodeTables.ReflectionCache
                    var method = cache[-281139680]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val scrollFriction1 = ViewConfiguration.getScrollFriction()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        method = (DecodeTables.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 15,
                            ((if (scrollFriction1 > 0.0f) 1 else if (scrollFriction1 == 0.0f) 0 else -1) + 36654).toChar(),
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 33,
                        ) as Class<*>).getMethod("", intType, intType)
                        cache[-281139680] = method
                    }
                    (method as Method).invoke(null, offset, tableKey) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                length = ((table!![index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte() +
                    (valueKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
            } else {
                length = ((encodedShorts!![offset + (indexKey.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong()
                    xor 0x1cff6c6b20883232L).toInt().toShort() +
                    (valueKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
            }
        }
        // A length of zero or less leaves builder empty, so out[0] becomes an empty string.
        if (length > 0) {
            // The characters after the first are read downward because position is
            // post-decremented. With extraStep 0 and length 4, the loop reads base, base-1 and
            // base-2, and base-2 equals offset plus the unmasked indexKey.
            val base = offset + length - 2 + (indexKey.toLong() xor 0x1cff6c6b20883232L).toInt()
            val extraStep: Int
            if ((lengthHidden xor 1) != 1) {
                decodeState = (decodeCounter + 7) % 128
                extraStep = 1
            } else {
                extraStep = 0
            }
            state.position = base + extraStep
            val streamKeyValue = streamKey
            // The first character comes from a cached reflective static method that takes the
            // state, streamSeed, streamKey and builder. The builder it returns then gets
            // state.current appended.
            val result = try {
                val cache = DecodeTables.ReflectionCache
                var method = cache[-1761541573]
                if (method == null) {
                    val first = KeyEvent.normalizeMetaState(0) + 20
                    val second = Color.argb(0, 0, 0, 0).toChar()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val type = DecodeTables.resolveClass(
                        first,
                        second,
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1010,
                    ) as Class<*>
                    val nameBase: Byte = 0
                    val nameSize = nameBase
                    method = type.getMethod(
                        methodName(nameBase.toInt(), nameSize.toInt(), nameSize.toShort()),
                        Any::class.java,
                        intType,
                        intType,
                        Any::class.java,
                    )
                    cache[-1761541573] = method
                }
                (method as Method).invoke(null, state, streamSeed, streamKeyValue, builder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            state.previous = state.current
            // From this masked copy only its presence matters: useBytes chooses between the byte
            // and short tables inside the loop.
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val copy = ByteArray(size)
                for (index in 0 until size) {
                    copy[index] = (bytes[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                }
                bytes = copy
            }
            val useBytes = if (bytes != null) 1 else 0
            var counter = 1
            // Each step unmasks the next table element, adds delta, narrows the sum, XORs it with
            // xorMask and adds it to the previous character's code, so the text is a running sum.
            // For example, a previous 'A' (65) and a step value of 2 give 'C' (67).
            while (true) {
                state.counter = counter
                // The loop stops when counter reaches length, so the result holds length
                // characters, counting the first.
                if (state.counter >= length) {
                    break
                }
                decodeState = (decodeCounter + 37) % 128
                if (useBytes != 0) {
                    val value = (encodedBytes!![state.position--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    state.current = (state.previous.code + ((value + delta).toByte().toInt() xor xorMask.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![state.position--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                    state.current = (state.previous.code + ((value + delta).toShort().toInt() xor xorMask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                counter = state.counter + 1
            }
        }
        out[0] = builder.toString()
    }

    /**
     * Sets the three keys and an empty byte table. init calls this after initNameTable.
     */
    internal fun initKeys() {
        indexKey = 157512963
        valueKey = -345550212
        streamKey = 2071831287
        encodedBytes = byteArrayOf()
    }

    // Builds a reflective method name from the name table.
    private fun methodName(base: Int, sizeSeed: Int, position: Short): String {
        // Each name byte is a running sum: the first is 101 - base, and each later byte adds the
        // next nameTable entry to the previous byte.
        var value = 101 - base
        val table = nameTable
        var tableIndex = 3 - position * 4
        val scaled = sizeSeed * 4
        // The name length is 1 - 4 * sizeSeed. Every call here passes 0, which gives a one-byte
        // name returned before nameTable is indexed.
        val nameBytes = ByteArray(1 - scaled)
        val last = 0 - scaled
        var index: Int
        // With no table, the first byte is shifted by the starting tableIndex.
        if (table == null) {
            value += tableIndex
            index = 0
        } else {
            index = 0
        }
        while (true) {
            nameBytes[index] = value.toByte()
            tableIndex++
            val nextIndex = index + 1
            if (index == last) {
                // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into a char
                // whose high byte is zero.
                return java.lang.String(nameBytes, 0).toString()
            }
            value = table!![tableIndex] + value
            index = nextIndex
        }
    }

    /**
     * init calls this first, so nameTable exists before any methodName call.
     */
    internal fun initNameTable() {
        nameTable = byteArrayOf()
        nameSeed = 152
    }
}
