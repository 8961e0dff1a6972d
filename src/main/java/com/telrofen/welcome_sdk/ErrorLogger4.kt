/*
 * Logs a throwable through Timber at error level, with a message string built at run time from
 * charTable. invoke calls logError, which gets the text from decodeString. decodeString turns each
 * table char into a long through static methods found by reflection, caches those Method objects
 * through invokeCached, and builds their names with decodeName. The private counters are shared
 * object state that invoke and logError move on modulo 128. init must run initTables before
 * decodeString reads charTable and decodeSeed.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.reflect.decode.IndexHolder
import com.reflect.decode.tables.DecodeTables
import java.lang.reflect.Method
import timber.log.Timber

// Function1<Throwable, Unit> lambda that logs the error with a decoded message
internal object ErrorLogger4 : (Throwable) -> Unit {
    /**
     * Byte steps that decodeName subtracts one by one; init sets this to an empty array.
     */
    private var decodeKeys: ByteArray? = null
    /**
     * Masked with 0x38 or 0x39 to give the charBase passed to decodeName.
     */
    private var decodeOffset: Int = 0
    /**
     * stateSeed and stateIndex choose the branch in decodeString; lastState and nextState are
     * moved on by init, invoke and logError, always modulo 128.
     */
    private var stateSeed: Int = 0
    private var stateIndex: Int = 1
    private var lastState: Int = 0
    private var nextState: Int = 1

    /**
     * Source chars for decodeString, read at offset plus or minus the position.
     */
    private var charTable: CharArray = CharArray(0)
    /**
     * Passed as the third long argument to the reflected call that builds each packed value.
     */
    private var decodeSeed: Long = 0L

    init {
        decodeKeys = ByteArray(0)
        decodeOffset = 15
        stateSeed = 0
        stateIndex = 1
        lastState = 0
        nextState = 1
        initTables()
        // With nextState 1 the sum is 80, so lastState becomes 80 and the even sum skips the
        // throw.
        val state = nextState + 79
        lastState = state % 128
        if (state % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Trace after init: state is 1 + 17 = 18, so lastState is 18 and logError leaves nextState at
     * 59. The even 18 skips the throw, and nextState ends as (18 + 95) % 128 = 113.
     */
    override fun invoke(throwable: Throwable) {
        val state = nextState + 17
        lastState = state % 128
        logError(throwable)
        if (state % 2 != 0) {
            throw NullPointerException()
        }
        nextState = (lastState + 95) % 128
    }

    // Looks the method up in the shared cache, resolving it on a miss, and invokes it statically;
    // a failure surfaces as its cause when it has one.
    private fun invokeCached(
        key: Int,
        resolve: () -> Method,
        vararg args: Any?,
    ): Any? {
        try {
            val cache = DecodeTables.methodCache
            // The cache is keyed by the caller's int constant, so resolve runs only on the first
            // call for each key and later calls reuse the stored Method.
            var method = cache[key]
            if (method == null) {
                method = resolve()
                cache[key] = method
            }
            // The receiver is null, so the resolved method must be static; args are spread as its
            // parameters.
            return (method as Method).invoke(null, *args)
        } catch (t: Throwable) {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so rethrowing the cause hands callers the target's own exception.
            throw t.cause ?: t
        }
    }

    // Decodes len chars of charTable starting at offset into out[0].
    private fun decodeString(
        offset: Int,
        len: Int,
        key: Char,
        out: Array<Any?>,
    ) {
        // The loop body never increments holder.index itself. It changes only through the
        // reflected call that receives holder twice.
        val holder = IndexHolder()
        // One packed long per output char, filled in the first pass and turned into chars in the
        // second.
        val packed = LongArray(len)
        holder.index = 0
        while (holder.index < len) {
            val pos = holder.index
            // The parity of stateSeed + 23 picks the branch: even reads charTable backward from
            // offset, odd reads it forward. With stateSeed 0 the sum is 23, which is odd.
            val state = stateSeed + 23
            stateIndex = state % 128
            val decoded: Long
            val packedResult: Long
            if (state % 2 == 0) {
                val ch = charTable[offset - pos]
                // The resolve lambdas run only on a cache miss, so the system values they read to
                // find the class affect only the first lookup for each key.
                decoded = invokeCached(2125236548, {
                    (
                        DecodeTables.resolveClass(
                            Color.red(0) + 18,
                            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 27884).toChar(),
                            View.resolveSize(0, 0) + 546,
                        ) as Class<*>
                    ).getMethod(decodeName((decodeOffset and 0x38).toByte(), 0, 0), Int::class.java)
                }, ch.code) as Long
                // Packs the converted char value, its position, decodeSeed and the key char into
                // one long.
                packedResult = invokeCached(-2117570209, {
                    (
                        DecodeTables.resolveClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 20,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            1209 - (KeyEvent.getMaxKeyCode() shr 16),
                        ) as Class<*>
                    ).getMethod(
                        decodeName((decodeOffset and 0x39).toByte(), 0, 0),
                        Long::class.java, Long::class.java, Long::class.java, Int::class.java,
                    )
                }, decoded, pos.toLong(), decodeSeed, key.code) as Long
                packed[pos] = packedResult
                invokeCached(-349473206, {
                    (
                        DecodeTables.resolveClass(
                            19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 713,
                        ) as Class<*>
                    ).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                }, holder, holder)
            } else {
                // Forward branch: the char at offset + pos.
                val ch = charTable[offset + pos]
                decoded = invokeCached(2125236548, {
                    (
                        DecodeTables.resolveClass(
                            18 - (ViewConfiguration.getTouchSlop() shr 8),
                            (27884 - (Process.myTid() shr 22)).toChar(),
                            546 - Drawable.resolveOpacity(0, 0),
                        ) as Class<*>
                    ).getMethod(decodeName((decodeOffset and 0x38).toByte(), 0, 0), Int::class.java)
                }, ch.code) as Long
                packedResult = invokeCached(-2117570209, {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (
                        DecodeTables.resolveClass(
                            21 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 1209,
                        ) as Class<*>
                    ).getMethod(
                        decodeName((decodeOffset and 0x39).toByte(), 0, 0),
                        Long::class.java, Long::class.java, Long::class.java, Int::class.java,
                    )
                }, decoded, pos.toLong(), decodeSeed, key.code) as Long
                packed[pos] = packedResult
                invokeCached(-349473206, {
                    (
                        DecodeTables.resolveClass(
                            KeyEvent.keyCodeFromString("") + 19,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 713,
                        ) as Class<*>
                    ).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                }, holder, holder)
            }
        }
        // Second pass. It builds the chars from packed, again moving holder.index only through the
        // reflected call.
        val result = CharArray(len)
        holder.index = 0
        while (holder.index < len) {
            val pos = holder.index
            // toInt then toChar keeps the low 16 bits of the long, so for example 0x10041 becomes
            // 'A'.
            result[pos] = packed[pos].toInt().toChar()
            invokeCached(-349473206, {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (
                    DecodeTables.resolveClass(
                        19 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                        713 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    ) as Class<*>
                ).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
            }, holder, holder)
        }
        val str = String(result)
        // With stateSeed 0 the sum is 7, which is odd, so the throw is skipped and the string is
        // stored.
        val state = stateSeed + 7
        stateIndex = state % 128
        if (state % 2 == 0) {
            throw NullPointerException()
        }
        // The one-slot out array carries the string back to the caller instead of a return value.
        out[0] = str
    }

    /**
     * Builds the message with decodeString and logs it together with e.
     */
    private fun logError(e: Throwable) {
        nextState = (lastState + 91) % 128
        val out = arrayOfNulls<Any>(1)
        // TextUtils.lastIndexOf finds no '0' in an empty string and returns -1, so the requested
        // length is 44 + 1 = 45 chars.
        decodeString(
            KeyEvent.getModifierMetaStateMask().toByte() + 1,
            44 - TextUtils.lastIndexOf("", '0', 0),
            (50819 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
            out,
        )
        // intern returns the pooled instance of the string before it is passed to Timber.e.
        Timber.e(e, (out[0] as String).intern())
        // Continuing the invoke trace, lastState 18 gives 59. That sum is odd, so there is no
        // throw and nextState is 59.
        val state = lastState + 41
        nextState = state % 128
        if (state % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Loads the character table and seed used by decodeString.
    private fun initTables() {
        charTable = CharArray(0)
        decodeSeed = 221327068575594530L
    }

    // Decodes reflected method names by subtracting successive decodeKeys bytes.
    private fun decodeName(
        charBase: Byte,
        lenDelta: Short,
        keyBase: Short,
    ): String {
        // src is the start index into keys, len is the output length and k is the running byte
        // value.
        var src = 4 - keyBase * 4
        val len = 1 - lenDelta * 4
        var k = 111 - charBase
        val keys = decodeKeys
        val bytes = ByteArray(len)
        // When decodeKeys is null, k becomes src minus k and src moves up by one.
        if (keys == null) {
            k = src - k
            src++
        }
        var j = 0
        while (true) {
            val next = j + 1
            bytes[j] = k.toByte()
            // The first byte is written before keys is read, so a len of 1 returns without
            // touching keys. Every call in this object passes lenDelta 0, which gives a len of 1.
            if (next == len) {
                // ISO_8859_1 maps each byte to the char with the same value, from 0 to 255.
                return String(bytes, Charsets.ISO_8859_1)
            }
            k -= keys!![src]
            src++
            j = next
        }
    }
}
