/*
 * Renders one entry of a lazy list of form fields. The boxed four-argument invoke unboxes the item
 * scope, index, composer and changed bits, then forwards them to the typed invoke. The typed
 * invoke uses the changed bits to decide whether the whole item can be skipped. Otherwise it may
 * open a trace section named by decodeLabel, takes the state at the index from the list given at
 * construction, and shows the matching field view. That view gets callbacks built around the
 * shared view model and is followed by a fixed spacer. The companion holds the tables, keys and
 * counters that decodeLabel and decodeName read, and all instances share them.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.guard.strings.DecodeState5
import com.guard.strings.cache.ReflectionCache
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsSelectInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Holds the field states and the view model. It is a four-argument function, so it can be passed
 * wherever a function of item scope, index, composer and changed bits is expected.
 */
class FormsItemComposable constructor(private val onboardingFlowUtils: List<FormsInputUiState>, private val _context: DynamicFormsViewModel) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Each argument is cast to its typed form, so a wrong scope or composer, or a non-Number index
     * or changed value, fails with ClassCastException before anything is drawn. When it returns,
     * the result is Unit.
     */
    override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val step = CALL_TYPE_TRANSFERRED + 79
        CALL_TYPE_TRANSLATION = step % 128
        val parity = step % 2
        invoke(item as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
        val unit = Unit
        if (parity == 0) {
            throw NullPointerException()
        }
        val next = CALL_TYPE_TRANSLATION + 69
        CALL_TYPE_TRANSFERRED = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return unit
    }

    @Composable
    fun invoke(item: LazyItemScope, index: Int, composer: Composer, support: Int) {
        val probe = -77 - KeyEvent.keyCodeFromString("")
        val shift = (121 - TextUtils.lastIndexOf("", '0', 0)).toShort()
        val mode = -776192297 - ExpandableListView.getPackedPositionType(0L)
        val mask = (21 - View.resolveSizeAndState(0, 0, 0)).toByte()
        val offset = 591773628 - (ViewConfiguration.getScrollBarSize() shr 8)
        val sink = arrayOfNulls<Any>(1)
        // The arguments come from platform calls on constant inputs plus fixed offsets.
        // decodeLabel writes its result into sink[0], which the next line reads and interns.
        decodeLabel(probe, shift, mode, mask, offset, sink)
        (sink[0] as String).intern()
        var flags: Int
        // Item bits are zero when the caller has not said whether item changed. The composer is
        // then asked: an unchanged item adds 2, and a changed one adds 4, or 5 for the other
        // counter parity.
        if ((support and 0xe) == 0) {
            val changed = composer.changed(item)
            var extra = 2
            if (changed) {
                val step = CALL_TYPE_TRANSFERRED + 71
                CALL_TYPE_TRANSLATION = step % 128
                extra = if (step % 2 == 0) 5 else 4
            }
            flags = support or extra
        } else {
            flags = support
        }
        // Index is handled the same way in its own field: an unchanged index adds 16 and a changed
        // one adds 32.
        if ((support and 0x70) == 0) {
            val extra: Int
            if (composer.changed(index)) {
                CALL_TYPE_TRANSFERRED = (CALL_TYPE_TRANSLATION + 65) % 128
                extra = 32
            } else {
                extra = 16
            }
            flags = flags or extra
        }
        // Under mask 0x2db, matching 146 needs item bits equal to 2, index bits equal to 16, and
        // bit 0x80 set by the caller. For example, support 0x80 with both unchanged gives 0x80 or
        // 2 or 16 = 0x92 = 146, so a skipping composer jumps to the group end. A changed item (4
        // or 5) or a changed index (32) breaks the match.
        if ((flags and 0x2db) == 146) {
            CALL_TYPE_TRANSLATION = (CALL_TYPE_TRANSFERRED + 121) % 128
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The trace name is only built while tracing is on. The traceEventEnd at the bottom sits
        // behind the same check so that start and end come in pairs.
        if (isTraceInProgress()) {
            CALL_TYPE_TRANSLATION = (CALL_TYPE_TRANSFERRED + 27) % 128
            val traceProbe = -78 - android.os.Process.getGidForName("")
            val traceShift = ((ViewConfiguration.getPressedStateDuration() shr 16) - 94).toShort()
            val traceMode = -776192267 - KeyEvent.normalizeMetaState(0)
            val traceMask = (32 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val traceOffset = 591773658 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val traceName = arrayOfNulls<Any>(1)
            decodeLabel(traceProbe, traceShift, traceMode, traceMask, traceOffset, traceName)
            traceEventStart(-632812321, flags, -1, (traceName[0] as String).intern())
        }
        // List.get throws IndexOutOfBoundsException for an index outside the list, so the caller's
        // item count must match the list given at construction.
        val it = onboardingFlowUtils[index]
        // Dispatches on the concrete state type. Each branch wraps its view in a replaceable group
        // with its own fixed key, so an item whose type changes gets its content replaced rather
        // than reused. Every callback object passed in wraps the same view model.
        if (it is FormsTextInputUiState) {
            composer.startReplaceableGroup(1463614716)
            FormsTextInputView(it, `DynamicFormsContainerScreenKt$d$a`(this._context), `DynamicFormsContainerScreenKt$d$h`(this._context), composer, 0)
            composer.endReplaceableGroup()
        } else if (it is FormsPhoneInputUiState) {
            composer.startReplaceableGroup(1463615019)
            FormsPhoneInputScreen(it, `DynamicFormsContainerScreenKt$d$f`(this._context), `DynamicFormsContainerScreenKt$d$i`(this._context), composer, 0)
            composer.endReplaceableGroup()
        } else if (it is FormsCountrySelectorUiState) {
            composer.startReplaceableGroup(1463615331)
            FormsCountrySelectorScreen(it, `DynamicFormsContainerScreenKt$d$k`(this._context), `DynamicFormsContainerScreenKt$d$o`(this._context), `DynamicFormsContainerScreenKt$d$l`(this._context), `DynamicFormsContainerScreenKt$d$m`(this._context), `DynamicFormsContainerScreenKt$d$n`(this._context), composer, 8)
            composer.endReplaceableGroup()
        } else if (it is FormsYesNoUiState) {
            composer.startReplaceableGroup(1463615941)
            FormsYesNoScreen(it, `DynamicFormsContainerScreenKt$d$c`(this._context), composer, 0)
            composer.endReplaceableGroup()
            CALL_TYPE_TRANSFERRED = (CALL_TYPE_TRANSLATION + 91) % 128
        } else if (it is FormsDateInputUiState) {
            composer.startReplaceableGroup(1463616169)
            FormsDateInputScreen(it, `DynamicFormsContainerScreenKt$d$e`(this._context), `DynamicFormsContainerScreenKt$d$d`(this._context), `DynamicFormsContainerScreenKt$d$g`(this._context), composer, 8)
            composer.endReplaceableGroup()
        } else if (it is FormsSelectInputUiState) {
            composer.startReplaceableGroup(1463616589)
            FormsSelectInputScreen(it, `DynamicFormsContainerScreenKt$d$j`(this._context), composer, 8)
            composer.endReplaceableGroup()
        } else {
            // An unrecognised state type still opens and closes an empty group, which keeps the
            // group structure balanced, and only the spacer below is emitted.
            composer.startReplaceableGroup(1463616786)
            composer.endReplaceableGroup()
        }
        // Every item, recognised or not, ends with 32 dp of vertical space.
        Spacer(Modifier.height(Dp(32.0f)), composer, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * Each XOR with this key is narrowed to Byte, Short or Int right away, so only that many
         * low bits of the key affect a result.
         */
        private const val XOR_KEY: Long = 0x1cff6c6b20883232L

        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0

        /**
         * Kotlin runs companion initializers in textual order. If this block sat above nameBytes
         * and nameSeed, their own initializers would run afterwards and reset the values set here.
         */
        init {
            initNameTable()
        }

        /**
         * This short table is read by decodeLabel when encodedBytes is null; each entry is XORed
         * with the key and narrowed to Short.
         */
        private var isInProgress: ShortArray? = null

        // Counters advanced on every call; their parity decides whether a call throws.
        private var CALL_TYPE_COMMON: Int = 0
        private var CALL_TYPE_REDIRECTED: Int = 1
        private var CALL_TYPE_TRANSFERRED: Int = 0
        private var CALL_TYPE_TRANSLATION: Int = 1

        /**
         * Used raw as an argument to the reflective index call, and XORed with XOR_KEY as an
         * offset added to table indexes.
         */
        private var DATA_LENGTH_MAXIMUM: Int = -63802762
        /**
         * Used raw as the second argument of the first count call, and XORed with XOR_KEY as a
         * bias added to a count read from a table.
         */
        private var byteOffsetKey: Int = 545796734
        /**
         * Passed as the seed argument to the reflective call that produces the first character.
         */
        private var decodeSeed: Int = 248247134
        /**
         * Byte table; when it is null, decodeLabel reads isInProgress instead.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string into out[0], resolving the helper methods reflectively.
        private fun decodeLabel(probe: Int, shift: Short, mode: Int, mask: Byte, offset: Int, out: Array<Any?>) {
            // state carries index, position, current and previous characters across the reflective
            // call and the loop below, and builder collects the output.
            val state = DecodeState5()
            val builder = StringBuilder()
            val key = byteOffsetKey
            val intType = java.lang.Integer.TYPE
            // The first call maps probe and byteOffsetKey to a character count. A result of -1
            // means the count must be read from a table instead.
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = probe
                val cache = ReflectionCache.methodCache
                // Each Method is looked up once and cached in ReflectionCache.methodCache under a
                // fixed int key. The loadClass arguments are only computed on a cache miss.
                var method = cache.get(-281139680)
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val minVolume = AudioTrack.getMinVolume()
                    method = (ReflectionCache.loadClass(
                        17 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        (36656 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                        34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    ) as Class<*>).getMethod("", intType, intType)
                    cache.put(-281139680, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and the caught one is
                // rethrown when there is no cause.
                throw e.cause ?: e
            }
            // fromTable is 1 only for the -1 result. It is also added to the starting index below.
            val fromTable: Int = if (count == -1) 1 else 0
            if (fromTable != 0) {
                var step = (CALL_TYPE_COMMON + 117) % 128
                CALL_TYPE_REDIRECTED = step
                // Each byte goes through another cached reflective method into a fresh array, and
                // encodedBytes itself is left unchanged.
                var bytes = encodedBytes
                if (bytes != null) {
                    step += 33
                    CALL_TYPE_COMMON = step % 128
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (pos in 0 until size) {
                        CALL_TYPE_REDIRECTED = (CALL_TYPE_COMMON + 31) % 128
                        val raw = bytes[pos]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(1704374954)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val type = ReflectionCache.loadClass(
                                    21 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 60030).toChar(),
                                    TextUtils.indexOf("", "", 0) + 1131
                                ) as Class<*>
                                method = type.getMethod(decodeName(0, 0, 0), intType)
                                cache.put(1704374954, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = value
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = encodedBytes
                    val keyIndex = DATA_LENGTH_MAXIMUM
                    // The same cached two-int method as before, here mapping offset and
                    // DATA_LENGTH_MAXIMUM to a table index.
                    val tableIndex: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = keyIndex
                        args[0] = offset
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-281139680)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                16 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                (36654 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 35
                            ) as Class<*>).getMethod("", intType, intType)
                            cache.put(-281139680, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The entry XOR the key, narrowed to a byte, plus the XORed byteOffsetKey,
                    // narrowed again. The count therefore lies in -128..127, and zero or below
                    // gives an empty result.
                    count = ((table!![tableIndex].toLong() xor XOR_KEY).toInt().toByte()
                            + (byteOffsetKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Same rule for the short table, giving a count in -32768..32767. The index is
                    // offset plus the XORed DATA_LENGTH_MAXIMUM.
                    count = ((isInProgress!![offset + (DATA_LENGTH_MAXIMUM.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (byteOffsetKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // With a count of zero or below, nothing is appended and out[0] becomes the empty
            // string.
            if (count > 0) {
                CALL_TYPE_REDIRECTED = (CALL_TYPE_COMMON + 97) % 128
                // Reading starts at this index and moves downward, one entry for each character
                // after the first.
                state.index = offset + count - 2 + (DATA_LENGTH_MAXIMUM.toLong() xor XOR_KEY).toInt() + fromTable
                val seed = decodeSeed
                // This cached call receives state, mode, decodeSeed and builder. Its result is
                // cast back to StringBuilder, and the state.current it leaves becomes the first
                // character.
                val target: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seed
                    args[1] = mode
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-1761541573)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            20 - (ViewConfiguration.getTapTimeout() shr 16),
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                            AndroidCharacter.getMirror('0').code + 963
                        ) as Class<*>
                        method = type.getMethod(decodeName(0, 0, 1), Any::class.java, intType, intType, Any::class.java)
                        cache.put(-1761541573, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                // This XORed copy only shows whether a byte table exists. The loop reads
                // encodedBytes directly and XORs each entry itself.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (pos in 0 until size) {
                        decoded[pos] = (bytes[pos].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                var next: Int
                val useBytes: Int
                if (bytes != null) {
                    CALL_TYPE_REDIRECTED = (CALL_TYPE_COMMON + 119) % 128
                    next = 1
                    useBytes = 1
                } else {
                    next = 1
                    useBytes = 0
                }
                // Positions 1 to count-1 each add one character, so the output has count
                // characters in all.
                while (true) {
                    state.position = next
                    if (state.position >= count) {
                        break
                    }
                    val step = CALL_TYPE_REDIRECTED + 77
                    CALL_TYPE_COMMON = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        // Each character is the previous one plus the narrowed (entry + shift) XOR
                        // mask, with mask sign-extended from Byte. For example, previous code 100
                        // plus a term of 3 gives code 103. state.index is decremented after each
                        // read.
                        val raw = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((raw + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val raw = (isInProgress!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((raw + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.position + 1
                }
            }
            // A result is written whenever no exception propagates from the reflective calls.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name table.
        private fun decodeName(sizeKey: Byte, startKey: Int, baseKey: Short): String {
            // Starts from baseKey + 100 and subtracts one table byte for each further character.
            // The output has 1 - 4*sizeKey characters, so a positive sizeKey gives a negative
            // array size.
            var value = baseKey + 100
            val table = nameBytes
            val scaled = sizeKey * 4
            var pos = startKey * 2 + 4
            val chars = ByteArray(1 - scaled)
            val last = 0 - scaled
            var written: Int
            // If nameBytes is null, the first step subtracts the starting position instead of a
            // table byte. With sizeKey 0 the loop returns after one character and never reads the
            // table.
            if (table == null) {
                val skipped = pos
                written = 0
                pos++
                value += -skipped
            } else {
                written = 0
            }
            while (true) {
                chars[written] = value.toByte()
                if (written == last) {
                    // Each stored byte is read as unsigned 0..255 before it becomes a char. Both
                    // call sites pass sizeKey 0 and baseKey 0 or 1, so they get distinct
                    // one-character names with codes baseKey + 100.
                    return String(CharArray(chars.size) { (chars[it].toInt() and 0xff).toChar() })
                }
                written++
                val step = table!![pos]
                pos++
                value += -step
            }
        }

        /**
         * Runs from the companion init and sets nameBytes to a non-null empty array, so decodeName
         * takes the table branch.
         */
        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 95
        }
    }
}
