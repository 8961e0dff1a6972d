package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.runtime.reflect.IndexHolder
import com.runtime.reflect.cache.ReflectionCache
import java.lang.reflect.Method

/**
 * Room maps each instance to one row of process_id, with processId as the key and completed and
 * synced stored in is_completed and is_synced.
 */
@Entity(tableName = "process_id")
class ProcessIdEntity(
    @PrimaryKey(autoGenerate = true)
    private val processId: Long,
    @ColumnInfo(name = "is_completed")
    private var completed: Boolean,
    @ColumnInfo(name = "is_synced")
    private val synced: Boolean
) {

    /**
     * Returns processId and moves both shared counters. Right after companion init (cursor 0,
     * index 23), cursor becomes (23 + 73) % 128 = 96 and index becomes (96 + 123) % 128 = 91.
     */
    fun getProcessId(): Long {
        val next = (index + 73) % 128
        cursor = next
        val id = processId
        index = (next + 123) % 128
        return id
    }

    /**
     * Returns the stored completed flag, setting index to (cursor + 109) % 128 and then cursor to
     * (that value + 67) % 128.
     */
    fun isCompleted(): Boolean {
        val step = cursor + 109
        var next = step % 128
        index = next
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val value = completed
        next += 67
        cursor = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * The new completed value comes from the parity of index + 31, not a fixed true. With index
     * 91, step 122 is even, so completed becomes true, cursor becomes 122 and index becomes (122 +
     * 125) % 128 = 119; with index 90, step 121 is odd and completed becomes false.
     */
    fun markCompleted() {
        val step = index + 31
        var next = step % 128
        cursor = next
        completed = step % 2 == 0
        next += 125
        index = next % 128
    }

    /**
     * Returns synced, setting index to (cursor + 51) % 128 and then cursor to (that value + 21) %
     * 128.
     */
    fun isSynced(): Boolean {
        val step = cursor + 51
        var next = step % 128
        index = next
        val value: Boolean
        if (step % 2 == 0) {
            value = synced
            throw ArithmeticException("/ by zero")
        } else {
            value = synced
        }
        next += 21
        cursor = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val next = index + 1
            cursor = next % 128
            return next % 2 == 0
        }
        // Equality is field by field across all three columns; null or any other type gives false
        // before a field is read.
        if (other !is ProcessIdEntity) return false

        if (processId != other.processId) return false
        // On a completed mismatch, cursor moves to (index + 111) % 128 before returning false; the
        // id and synced mismatch branches leave the counters untouched.
        if (completed != other.completed) {
            cursor = (index + 111) % 128
            return false
        }
        if (synced != other.synced) return false

        index = (cursor + 81) % 128
        return true
    }

    /**
     * Combines the columns as ((processId.hashCode() * 31) + c) * 31 + s, where c and s are 1 for
     * true and 0 for false, so it depends on the same fields equals compares. For processId 5,
     * completed true and synced false: 5 * 31 = 155, (155 + 1) * 31 = 4836, plus 0 gives 4836.
     */
    override fun hashCode(): Int {
        val base = processId.hashCode() * 31
        var completedHash = if (completed) 1 else 0
        var syncedHash = 1
        if (completedHash != 0) {
            index = (cursor + 39) % 128
            completedHash = 1
        }
        val partial = (base + completedHash) * 31
        // syncedHash starts at 1 and keeps it when synced is true; the else branch sets it to 0.
        val syncedFlag = if (synced) 1 else 0
        if (syncedFlag != 0) {
            cursor = (index + 89) % 128
        } else {
            syncedHash = syncedFlag
        }
        val result = partial + syncedHash
        val check = index + 53
        cursor = check % 128
        if (check % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * Appends four decoded labels: one before each column value and one after the last. Each label
     * comes from decodeString with an offset, length and key computed from platform calls, and is
     * interned so repeated calls return the pooled String instance.
     */
    override fun toString(): String {
        val id = processId
        val completedValue = completed
        val syncedValue = synced
        // 76 is only the starting capacity; the builder grows if the text is longer.
        val builder = StringBuilder(76)

        val firstOffset = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
        val firstLength = 20 - (KeyEvent.getMaxKeyCode() shr 16)
        val firstKey = (50387 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
        val first = arrayOfNulls<Any>(1)
        // decodeString hands its result back through the one-slot array, so first[0] is read only
        // after the call returns.
        decodeString(firstOffset, firstLength, firstKey, first)
        val withId = builder.append((first[0] as String).intern()).append(id)

        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val secondOffset = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 19
        val secondLength = ExpandableListView.getPackedPositionType(0L) + 14
        val secondKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 40512).toChar()
        val second = arrayOfNulls<Any>(1)
        decodeString(secondOffset, secondLength, secondKey, second)
        val withCompleted = withId.append((second[0] as String).intern()).append(completedValue)

        val thirdOffset = ((Process.getThreadPriority(0) + 20) shr 6) + 34
        val thirdLength = View.MeasureSpec.getSize(0) + 11
        val thirdKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
        val third = arrayOfNulls<Any>(1)
        decodeString(thirdOffset, thirdLength, thirdKey, third)
        val withSynced = withCompleted.append((third[0] as String).intern()).append(syncedValue)

        val fourthOffset = 45 - TextUtils.indexOf("", "", 0, 0)
        val fourthLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
        val fourthKey = TextUtils.indexOf("", "").toChar()
        val fourth = arrayOfNulls<Any>(1)
        decodeString(fourthOffset, fourthLength, fourthKey, fourth)
        val result = withSynced.append((fourth[0] as String).intern()).toString()
        // index becomes (cursor + 1) % 128 once the text is built; the four decodeString calls
        // change only flowStateA and flowStateB, not these counters.
        index = (cursor + 1) % 128
        return result
    }

    /**
     * Companion fields are shared by every instance of the class.
     */
    companion object {
        /**
         * cipherKey supplies the byte differences decodeName subtracts when it writes more than
         * one byte.
         */
        private var cipherKey: ByteArray? = null
        private var cipherSeed = 0
        /**
         * charTable holds the encoded characters decodeString reads at offset + position. It is
         * lateinit and is assigned in initConstants, so it must be set before the first toString.
         */
        private lateinit var charTable: CharArray
        private var seedValue: Long = 0
        /**
         * flowStateA and flowStateB change only inside decodeString, each recomputed from the
         * other plus a constant, mod 128.
         */
        private var flowStateA = 0
        private var flowStateB = 0
        /**
         * cursor and index stay within 0..127 because every update is a sum of nonnegative values
         * taken mod 128.
         */
        private var cursor = 0
        private var index = 0

        /**
         * The order matters: cipherKey and charTable are filled before any instance method runs.
         * The last step leaves cursor at 0 and index at (0 + 23) % 128 = 23, replacing the 1
         * assigned just above.
         */
        init {
            initCipherKey()
            flowStateA = 0
            flowStateB = 1
            cursor = 0
            index = 1
            initConstants()
            index = (cursor + 23) % 128
        }

        /**
         * Forwards args to copyMarkedSynced and returns its result as Any?, which copyOf casts
         * back.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, check: Int, timestamp: Int): Any? {
            return copyMarkedSynced(args)
        }

        @JvmStatic
        fun copyOf(processIdEntity: ProcessIdEntity): ProcessIdEntity {
            // The entity travels in a one-element array because dispatch takes Array<Any?>; the
            // cast succeeds because copyMarkedSynced returns the entity built by create.
            return dispatch(arrayOf(processIdEntity), 807481372, -807481372, System.currentTimeMillis().toInt()) as ProcessIdEntity
        }

        private fun copyMarkedSynced(args: Array<Any?>): Any? {
            // args[0] must be a ProcessIdEntity; anything else fails here with a
            // ClassCastException before any counter moves.
            val source = args[0] as ProcessIdEntity
            cursor = (index + 33) % 128
            // The copy keeps the source's id and completed flag and is built with synced true, so
            // a row can be marked synced without changing the original object.
            val copy = create(source.processId, source.completed, true)
            val check = index + 43
            cursor = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return copy
        }

        /**
         * Builds a new entity with synced true and moves index to (cursor + 79) % 128.
         */
        private fun create(processId: Long, completed: Boolean, synced: Boolean): ProcessIdEntity {
            val entity = ProcessIdEntity(processId, completed, true)
            index = (cursor + 79) % 128
            return entity
        }

        /**
         * seedValue is passed unchanged as the third argument of the mixing method in
         * decodeString.
         */
        private fun initConstants() {
            charTable = charArrayOf()
            seedValue = 4819589734823305106L
        }

        private fun initCipherKey() {
            cipherKey = byteArrayOf()
            cipherSeed = 254
        }

        // Decodes `length` chars from the char table, starting at `offset`, through reflectively resolved helpers.
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // First pass: the char at charTable[offset + position] is turned into a Long, mixed
            // with its position, seedValue and key, and stored in decoded. Each helper method is
            // stored in ReflectionCache.methodCache under a fixed integer key, and class lookup
            // and getMethod run only when the cache returns null.
            try {
                val holder = IndexHolder()
                val decoded = LongArray(length)
                holder.index = 0
                // Nothing in this loop body increments holder.index, so the loop can end only if
                // the advance method, given holder as both arguments, moves holder.index forward.
                while (holder.index < length) {
                    val position = holder.index
                    flowStateB = (flowStateA + 21) % 128
                    // offset + position must lie inside charTable; otherwise the
                    // ArrayIndexOutOfBoundsException reaches the catch below and is rethrown
                    // unchanged.
                    val encoded = charTable[offset + position]
                    val charArgs = arrayOf<Any?>(encoded.code)
                    val cache = ReflectionCache.methodCache
                    var toLong = cache[2125236548]
                    if (toLong == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val classLength = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 17
                        val classKey = ((Process.myPid() shr 22) + 27884).toChar()
                        val zeroLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.resolveClass(
                            classLength, classKey,
                            546 - (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1)
                        ) as Class<*>
                        val zero: Byte = 0
                        // The lookup asks for one primitive int parameter, matching the Int char
                        // code passed in charArgs.
                        toLong = owner.getMethod(decodeName(zero, zero.toShort(), (zero.toInt() or 8).toShort()), Int::class.javaPrimitiveType)
                        cache[2125236548] = toLong
                    }
                    val value = (toLong as Method).invoke(null, *charArgs) as Long

                    val currentIndex = holder.index.toLong()
                    val seed = seedValue
                    val mixArgs = arrayOfNulls<Any>(4)
                    // The slots match the parameter types (long, long, long, int) requested from
                    // getMethod below: value, currentIndex and seedValue are boxed Longs and
                    // key.code is an Int.
                    mixArgs[3] = key.code
                    mixArgs[2] = seed
                    mixArgs[1] = currentIndex
                    mixArgs[0] = value
                    var mixer = cache[-2117570209]
                    if (mixer == null) {
                        val classLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.resolveClass(
                            classLength,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            -16776007 - Color.rgb(0, 0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = decodeName(zero, zero.toShort(), (zero.toInt() or 9).toShort())
                        val types = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        types[3] = Int::class.javaPrimitiveType
                        mixer = owner.getMethod(name, *types)
                        cache[-2117570209] = mixer
                    }
                    val mixed = (mixer as Method).invoke(null, *mixArgs) as Long
                    decoded[position] = mixed

                    val stepArgs = arrayOfNulls<Any>(2)
                    stepArgs[1] = holder
                    stepArgs[0] = holder
                    var advance = cache[-349473206]
                    if (advance == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.resolveClass(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19,
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 714
                        ) as Class<*>
                        val zero: Byte = 0
                        advance = owner.getMethod(decodeName(zero, zero.toShort(), zero.toShort()), Any::class.java, Any::class.java)
                        cache[-349473206] = advance
                    }
                    (advance as Method).invoke(null, *stepArgs)
                }

                // Second pass: each mixed Long is narrowed to Int and then to Char, keeping its
                // low 16 bits; for example 65601 (0x10041) becomes char code 65.
                val chars = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    val position = holder.index
                    // flowStateA is recomputed from flowStateB at each position.
                    val step = flowStateB + 43
                    flowStateA = step % 128
                    if (step % 2 != 0) {
                        chars[position] = decoded[position].toInt().toChar()
                        val stepArgs = arrayOfNulls<Any>(2)
                        stepArgs[1] = holder
                        stepArgs[0] = holder
                        val cache = ReflectionCache.methodCache
                        var advance = cache[-349473206]
                        if (advance == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                                TextUtils.indexOf("", "", 0).toChar(),
                                713 - TextUtils.indexOf("", "")
                            ) as Class<*>
                            val zero: Byte = 0
                            advance = owner.getMethod(decodeName(zero, zero.toShort(), zero.toShort()), Any::class.java, Any::class.java)
                            cache[-349473206] = advance
                        }
                        (advance as Method).invoke(null, *stepArgs)
                        throw ArithmeticException("/ by zero")
                    }
                    chars[position] = decoded[position].toInt().toChar()
                    val stepArgs = arrayOfNulls<Any>(2)
                    stepArgs[1] = holder
                    stepArgs[0] = holder
                    val cache = ReflectionCache.methodCache
                    var advance = cache[-349473206]
                    if (advance == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.resolveClass(
                            20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                            Color.rgb(0, 0, 0) + 16777929
                        ) as Class<*>
                        val zero: Byte = 0
                        advance = owner.getMethod(decodeName(zero, zero.toShort(), zero.toShort()), Any::class.java, Any::class.java)
                        cache[-349473206] = advance
                    }
                    (advance as Method).invoke(null, *stepArgs)
                }
                val result = String(chars)
                flowStateB = (flowStateA + 115) % 128
                // The finished String goes into out[0], where toString reads it back, so out needs
                // at least one slot.
                out[0] = result
            } catch (e: Throwable) {
                // Method.invoke wraps anything the called method throws in
                // InvocationTargetException, so rethrowing the cause surfaces the original
                // exception; a throwable with no cause is rethrown as it is.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a name one byte at a time. The first byte is 111 - shift, and each later byte is
         * the previous one minus cipherKey[position], with position starting at 4 - 2 * seed. The
         * array has 1 - 3 * count slots, so every call here, with count 0, writes a single byte
         * and returns before cipherKey is indexed.
         */
        private fun decodeName(seed: Byte, count: Short, shift: Short): String {
            var position = 4 - seed * 2
            val span = count * 3
            val bytes = cipherKey
            var current = 111 - shift
            val result = ByteArray(1 - span)
            val last = 0 - span
            var outIndex = 0
            // When cipherKey is null, the first byte is instead position - (111 - shift), and
            // position moves one step further.
            if (bytes == null) {
                current = position + -current
                position++
            }
            while (true) {
                // toByte keeps the low 8 bits of current, so values outside -128..127 wrap around.
                result[outIndex] = current.toByte()
                if (outIndex == last) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                outIndex++
                current += -bytes!![position]
                position++
            }
        }
    }
}
