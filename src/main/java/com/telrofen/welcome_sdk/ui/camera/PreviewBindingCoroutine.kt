/*
 * Suspends until the camera reports an initialized or an error state. It then either waits for the
 * preview use case to bind and runs PreviewBindingAction on the main dispatcher, or hands the
 * error to the activity to close and report. The companion holds byte and short tables, integer
 * keys and rolling counters kept in 0..127, which invoke and decodeString update as they run.
 * decodeString builds text through helper methods resolved by reflection and cached in
 * ReflectionCache.methodCache under fixed integer keys, with methodName building their names from
 * keyB. The companion init must run initKeys before decodeString reads keyI.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import com.decode.reflect.DecodeState5
import com.decode.reflect.tables.ReflectionCache
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.StubAnalysisEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

/**
 * Waits for the camera to be initialized and the preview use case to be bound, then continues on the
 * main thread. Camera errors are reported to the activity.
 */
internal class PreviewBindingCoroutine(
    private val camera: IncodeCamera<StubAnalysisEvent>,
    private val activity: CameraXActivity,
) {
    /**
     * The counter updates around the camera logic touch only companion state, and the modulo keeps
     * each counter in 0..127.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        invokeParity = (invokeRound + 41) % 128
        val round = invokeParity + 61
        invokeRound = round % 128
        val parity = round % 2
        invokeParity = (invokeRound + 49) % 128
        // first() suspends until a matching state arrives and then stops collecting; if the flow
        // completes without one, first() throws NoSuchElementException.
        val state = camera.cameraState
            .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
            .first()
        // After the filter only the two handled branches can match; the else branch just makes the
        // when exhaustive.
        when (state) {
            is IncodeCameraState.Initialized -> {
                // The action runs only when binding reports true; a false result ends invoke
                // silently. The action is moved onto Dispatchers.Main, so invoke can be called
                // from any dispatcher and resumes after the action returns.
                val bound = activity.awaitPreviewUseCaseBinding()
                if (bound) withContext(Dispatchers.Main) { PreviewBindingAction(activity, camera).runSuspend() }
            }
            is IncodeCameraState.Error -> activity.closeAndReportError(state.exception)
            else -> Unit
        }
        if (parity != 0) {
            32 / 0
        }
        invokeRound = (invokeParity + 123) % 128
    }

    companion object {
        /**
         * methodName reads its per-step deltas from here; initKeys sets it to an empty, non-null
         * array, so methodName takes its table branch.
         */
        private var keyB: ByteArray? = null
        /**
         * initKeys sets this to 6, and decodeString derives method-name seeds from keyI - 5.
         */
        private var keyI: Int = 0
        /**
         * decodeString reads this instead of byteTable whenever its working table is null.
         */
        private var shortTable: ShortArray? = null

        // Rolling counters updated by the string decoder and by invoke.
        private var decodeRound: Int = 0
        private var decodeParity: Int = 0
        private var invokeRound: Int = 0
        private var invokeParity: Int = 0

        /**
         * These keys are XORed with a fixed 64-bit mask in decodeString: indexKey offsets table
         * positions, valueKey shifts lengths, and charKey goes to the helper that yields the first
         * character.
         */
        private var indexKey: Int = 0
        private var valueKey: Int = 0
        private var charKey: Int = 0
        private var byteTable: ByteArray? = null

        /**
         * Order matters: keyI is cleared and initKeys then sets keyB and keyI before any decode
         * can read them, and the counters start at 0 and 1.
         */
        init {
            keyI = 0
            initKeys()
            decodeRound = 0
            decodeParity = 1
            invokeRound = 0
            invokeParity = 1
            indexKey = -279541960
            valueKey = 545796712
            charKey = -1455001724
            byteTable = byteArrayOf()
        }

        @JvmStatic
        private fun initKeys() {
            keyB = byteArrayOf()
            keyI = 6
        }

        /** Decodes an obfuscated string into result[0]. */
        @JvmStatic
        private fun decodeString(
            seed: Int,
            charShift: Short,
            key: Int,
            xorMask: Byte,
            tableIndex: Int,
            result: Array<Any?>
        ) {
            // state carries pos, index, ch and prev between the reflective helper and the loop
            // below, and builder collects what ends up in result[0].
            val state = DecodeState5()
            val builder = StringBuilder()
            val intClass = Int::class.javaPrimitiveType
            var value: Int
            try {
                val args = arrayOf<Any?>(seed, valueKey)
                // Each helper is looked up under its fixed key and stored back, so later calls
                // reuse the cached Method.
                val cache = ReflectionCache.methodCache
                var method = cache[-281139680]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        View.MeasureSpec.getSize(0) + 16,
                        (36655 - View.getDefaultSize(0, 0)).toChar(),
                        34 - View.combineMeasuredStates(0, 0)
                    ) as Class<*>).getMethod("", intClass, intClass)
                    cache[-281139680] = method
                }
                // The helper is static, so the receiver is null. Its Int result is the output
                // length, or -1 to signal that the length must come from the tables.
                value = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause surfaces the helper's own exception instead of the
                // reflection wrapper.
                throw e.cause ?: e
            }
            // fromTable is also added to state.pos below, moving the start by one when the length
            // came from a table.
            val fromTable = if (value == -1) 1 else 0
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    decodeRound = (decodeParity + 15) % 128
                    val length = table.size
                    val decoded = ByteArray(length)
                    // Each byte goes through a reflective Int-to-Byte helper into a fresh array,
                    // and byteTable itself is left unchanged.
                    for (index in 0 until length) {
                        decodeRound = (decodeParity + 69) % 128
                        val raw = table[index]
                        val decodedByte: Byte
                        try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[1704374954]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    MotionEvent.axisFromString("") + 21,
                                    (60029 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                                    Color.alpha(0) + 1131
                                ) as Class<*>
                                // With keyI at 6, nameSeed is 1 and nameStart is 0, so methodName
                                // gets lengthSeed 0 and returns a one-byte name.
                                val nameSeed = (keyI - 5).toByte()
                                val nameStart = (nameSeed - 1).toByte()
                                method = owner.getMethod(
                                    methodName(nameSeed.toInt(), nameStart.toInt(), nameStart.toShort()),
                                    intClass
                                )
                                cache[1704374954] = method
                            }
                            decodedByte = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedByte
                    }
                    table = decoded
                }
                if (table != null) {
                    decodeParity = (decodeRound + 17) % 128
                    // The length byte is read from the unconverted byteTable, at a position
                    // computed from tableIndex and indexKey.
                    val rawTable = byteTable
                    val tablePosition: Int
                    try {
                        val args = arrayOf<Any?>(tableIndex, indexKey)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-281139680]
                        if (method == null) {
                            // This lookup shares cache key -281139680 with the first lookup in
                            // this method, so whichever runs first stores the Method both use.
                            method = (ReflectionCache.resolveClass(
                                15 - TextUtils.indexOf("", '0', 0, 0),
                                (36655 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                34 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>).getMethod("", intClass, intClass)
                            cache[-281139680] = method
                        }
                        tablePosition = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Only the low byte of the masked entry survives toByte, and the sum with the
                    // masked valueKey is narrowed to a signed byte again, so this length lies in
                    // -128..127.
                    value = ((rawTable!![tablePosition].toLong() xor 0x1cff6c6b20883232L).toInt().toByte() +
                            (valueKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    // The short path offsets tableIndex by the masked indexKey and narrows the sum
                    // to a signed short instead.
                    value = ((shortTable!![tableIndex + (indexKey.toLong() xor 0x1cff6c6b20883232L).toInt()]
                        .toLong() xor 0x1cff6c6b20883232L).toInt().toShort() +
                            (valueKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all character work and leaves result[0] as an empty
            // string.
            if (value > 0) {
                decodeParity = (decodeRound + 25) % 128
                // pos starts at the last entry of the run and is decremented for each further
                // character, so entries are read backwards; tableIndex 10, length 3, fromTable 0
                // and a masked indexKey of 0 give pos 11.
                state.pos = tableIndex + value - 2 + (indexKey.toLong() xor 0x1cff6c6b20883232L).toInt() + fromTable
                val appended: Any?
                try {
                    val args = arrayOf<Any?>(state, key, charKey, builder)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1761541573]
                    if (method == null) {
                        val size = View.MeasureSpec.makeMeasureSpec(0, 0) + 20
                        val marker = View.MeasureSpec.getSize(0).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val owner = ReflectionCache.resolveClass(
                            size,
                            marker,
                            1011 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1)
                        ) as Class<*>
                        val nameSeed = 0.toByte()
                        val nameStart = nameSeed
                        method = owner.getMethod(
                            methodName(nameSeed.toInt(), nameStart.toInt(), nameStart.toShort()),
                            Any::class.java, intClass, intClass, Any::class.java
                        )
                        cache[-1761541573] = method
                    }
                    // The helper takes state, key, charKey and builder and returns a
                    // StringBuilder. The first character comes from state.ch, which is also stored
                    // as prev to start the delta chain.
                    appended = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.ch)
                state.prev = state.ch
                var table = byteTable
                if (table != null) {
                    val round = decodeParity + 21
                    decodeRound = round % 128
                    val length: Int
                    val decoded: ByteArray
                    var index: Int
                    // This converted copy only decides useBytes below, because the loop reads
                    // byteTable directly.
                    if (round % 2 != 0) {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 1
                    } else {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 0
                    }
                    while (index < length) {
                        decoded[index] = (table[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                        index++
                    }
                    table = decoded
                }
                var next: Int
                val useBytes: Int
                if (table != null) {
                    next = 1
                    useBytes = 1
                } else {
                    next = 1
                    useBytes = 0
                }
                // The loop writes characters 1 to value-1, so with the first character the output
                // has exactly value characters; for value 3 it runs with index 1 and 2.
                while (true) {
                    state.index = next
                    if (state.index >= value) {
                        break
                    }
                    var round = (decodeParity + 115) % 128
                    decodeRound = round
                    if (useBytes != 0) {
                        val raw = (byteTable!![state.pos--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                        // Each character is the previous character's code plus the entry shifted
                        // by charShift, narrowed to a signed byte and XORed with xorMask, so every
                        // character depends on all earlier ones. For example, prev 97, raw 5,
                        // charShift 0 and xorMask 0 give 102.
                        state.ch = (state.prev.code + ((raw + charShift).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val raw = (shortTable!![state.pos--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                        // The short path uses the same rule but narrows to a signed short before
                        // the XOR.
                        state.ch = (state.prev.code + ((raw + charShift).toShort().toInt() xor xorMask.toInt())).toChar()
                        round += 49
                        decodeParity = round % 128
                    }
                    builder.append(state.ch)
                    state.prev = state.ch
                    next = state.index + 1
                }
            }
            // result is an out parameter: only slot 0 is written, so the caller must pass at least
            // one element.
            result[0] = builder.toString()
        }

        /** Builds a reflective method name from the key table. */
        @JvmStatic
        private fun methodName(valueSeed: Int, offsetSeed: Int, lengthSeed: Short): String {
            // The method writes 1 - 2*lengthSeed bytes. The first is 101 - valueSeed, and each
            // next byte subtracts the next keyB entry, starting at index 4 - 4*offsetSeed.
            // lengthSeed -1 gives three bytes, while both calls here pass 0 and get one byte back
            // before keyB is indexed.
            var value = 101 - valueSeed
            val table = keyB
            val doubled = lengthSeed * 2
            var index = 4 - offsetSeed * 4
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var delta: Int
            var position: Int
            if (table == null) {
                delta = index
                value = last
                position = 0
            } else {
                val first = 0
                bytes[first] = value.toByte()
                position = first + 1
                if (first == last) {
                    // The two-argument java.lang.String constructor uses 0 as the high byte, so
                    // each byte becomes one char in 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                delta = table[index].toInt()
            }
            while (true) {
                index++
                value += -delta
                val current = position
                bytes[current] = value.toByte()
                position = current + 1
                if (current == last) {
                    break
                }
                delta = table!![index].toInt()
            }
            return java.lang.String(bytes, 0).toString()
        }
    }
}
