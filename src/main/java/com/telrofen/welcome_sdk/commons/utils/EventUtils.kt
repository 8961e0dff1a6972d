/*
 * Converts tracking events into interview events, sends lists of them through the repository and
 * logs each response, and reports screen openings. EventMapperReference wraps
 * EventMapper.toInterviewEvent as a one-argument function object. SendEventsFunction hands a list
 * to the repository and attaches a ResponseLogger, which writes the same list and the response's
 * success flag to the debug log. Both nested classes build their string constants with private
 * decode routines. Those routines call helper methods found by reflection, each resolved once per
 * integer key through invokeCached and the shared ReflectionCache.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protect.runtime.DecodeState2
import com.protect.runtime.DecodeState3
import com.protect.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.tracking.events.EventMapper
import com.telrofen.welcome_sdk.tracking.events.ExternalEvent
import com.telrofen.welcome_sdk.tracking.events.InterviewEvent
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import io.reactivex.schedulers.Schedulers
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import io.reactivex.ObservableSource
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Looks up a method in the shared reflection cache (resolving it on first use) and invokes it
 * statically; failures are rethrown as their cause when there is one.
 */
private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
    // The cache is keyed only by the integer, so whichever lookup lambda runs first for a key
    // fills the slot, and any other lambda passed with that key is never called afterwards.
    try {
        val cache = ReflectionCache.methodCache
        var method = cache[key]
        if (method == null) {
            method = lookup()
            cache[key] = method
        }
        // Passing null as the receiver means every method stored here must be static.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps an exception thrown inside the invoked method in
        // InvocationTargetException, so its cause is rethrown to surface the original error.
        // Errors without a cause, such as a failed lookup, propagate unchanged.
        throw e.cause ?: e
    }
}

/**
 * EventUtils has no state of its own; it only groups the nested function classes and the static
 * screen-event helper.
 */
internal class EventUtils {

    /** Function reference to [EventMapper.toInterviewEvent]. */
    class EventMapperReference : FunctionReferenceImpl(
        1,
        EventMapper::class.java,
        decode("", TextUtils.lastIndexOf("", '0') + 30594).intern(),
        decode("", 10478 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).intern(),
        1
    ), Function1<Any?, Any?> {

        // Any argument that is null or not an ExternalEvent fails the cast, so this object must
        // only be applied to streams of ExternalEvent.
        override fun invoke(p1: Any?): Any? {
            return convert(p1 as ExternalEvent)
        }

        private fun convert(event: ExternalEvent): InterviewEvent {
            return EventMapper.toInterviewEvent(event)
        }

        companion object {
            /**
             * Byte table read by buildMethodName; when it is null, buildMethodName negates its
             * starting value and skips one table entry.
             */
            private val nameTable: ByteArray? = byteArrayOf()
            /**
             * Combined with a second fixed constant in decode to form the XOR mask applied to
             * every character.
             */
            private val keyMask = -8371241615355435845L

            /**
             * The companion initialises its fields in declaration order, and building INSTANCE
             * runs decode through the constructor arguments. nameTable and keyMask must therefore
             * stay declared above INSTANCE, or decode would read them before they are set.
             */
            @JvmField
            val INSTANCE = EventMapperReference()

            // Each char is turned into a long by a cached helper, masked with the key, then narrowed back.
            private fun decode(encoded: String, key: Int): String {
                // Runs in two passes over the same DecodeState2: the first fills a long per
                // character, and the second narrows those longs back to chars.
                val chars = encoded.toCharArray()
                val state = DecodeState2()
                state.key = key
                val length = chars.size
                val values = LongArray(length)
                state.index = 0
                // Nothing in this loop increments state.index. The loop ends only because the
                // helper invoked under key 1887609901 advances it.
                while (state.index < chars.size) {
                    val index = state.index
                    val value = invokeCached(-1844831685, {
                        (ReflectionCache.loadClass(
                            19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            View.getDefaultSize(0, 0).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 638
                        ) as Class<*>).getMethod(
                            buildMethodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                    }, chars[index].code, state, state) as Long
                    // Only the low 16 bits of this masked value survive, because the second pass
                    // narrows it through toInt().toChar().
                    values[index] = value xor (keyMask xor -0x6779bac67b927890L)
                    invokeCached(1887609901, {
                        (ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 36655).toChar(),
                            34 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    }, state, state)
                }
                // The result has exactly as many chars as the input, one per long computed in the
                // first pass.
                val result = CharArray(length)
                // The first pass left the index at the end, so it must be reset before the second
                // walk.
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    result[index] = values[index].toInt().toChar()
                    // Uses the same key as the first pass. The method cached there is reused, and
                    // this lookup lambda runs only if that slot is still empty.
                    invokeCached(1887609901, {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        (ReflectionCache.loadClass(
                            16 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 36654).toChar(),
                            TextUtils.getTrimmedLength("") + 34
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    }, state, state)
                }
                return String(result)
            }

            // Builds a method name from the byte table, one byte per character.
            private fun buildMethodName(count: Int, offset: Int, start: Int): String {
                // With the call made from decode (count 0, offset 0, start 0), tableIndex starts
                // at 4, last is 0 and value is 108. The output therefore has one character.
                var tableIndex = 4 - offset * 2
                val last = count * 2
                val table = nameTable
                var value = start * 4 + 108
                val bytes = ByteArray(last + 1)
                var position = -1
                // A null table flips the sign of the start, for example 108 becomes -108 when
                // count is 0, and moves the read position one entry further.
                if (table == null) {
                    value = -value + last
                    tableIndex++
                    position = -1
                }
                // The output always holds count * 2 + 1 bytes. When position reaches last, the
                // string is returned before the table is read again, so with count 0 no table
                // entry is ever consulted.
                while (true) {
                    position++
                    bytes[position] = value.toByte()
                    if (position == last) {
                        // Each byte is masked to 0..255 before the char conversion, so negative
                        // bytes map to chars 128..255 instead of sign-extending.
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    }
                    // Every later byte is the running value minus the next table entry, so each
                    // character depends on all the entries before it.
                    value = -table!![tableIndex] + value
                    tableIndex++
                }
            }
        }
    }

    /**
     * Used as a mapping function from a batch of interview events to the repository's response
     * stream, with logging attached to every response.
     */
    class SendEventsFunction(private val repository: IncodeWelcomeRepository) :
        Lambda<ObservableSource<out ResponseSuccess>>(1),
        (List<InterviewEvent>) -> ObservableSource<out ResponseSuccess> {

        /**
         * doOnNext hands the item over untyped, so it is cast back to ResponseSuccess before
         * reaching the logger.
         */
        private fun log(log: (ResponseSuccess) -> Unit, o: Any) {
            log(o as ResponseSuccess)
        }

        override fun invoke(list: List<InterviewEvent>): ObservableSource<out ResponseSuccess> {
            return sendEvents(list)
        }

        private fun sendEvents(events: List<InterviewEvent>): ObservableSource<out ResponseSuccess> {
            // No subscription happens here. The returned source does nothing until whoever
            // composes it subscribes.
            val responses = repository.sendEvents(events)
            // The logger captures the same list that was sent, so each log line names the batch
            // that produced the response.
            val log: (ResponseSuccess) -> Unit = ResponseLogger(events)
            // doOnNext only observes. Responses pass through unchanged, and errors from the
            // repository are neither caught nor logged here.
            return responses.doOnNext { o -> this.log(log, o) }
        }

        class ResponseLogger(private val events: List<InterviewEvent>) :
            Lambda<Unit>(1), (ResponseSuccess) -> Unit {

            private fun logResponse(response: ResponseSuccess) {
                val logger = Timber.Forest
                val success = response.isSuccess
                // 44 is only the starting capacity; the builder grows if the events' text is
                // longer.
                val capacity = 44
                val builder1 = StringBuilder(capacity)
                // The message is assembled as a decoded prefix, the list's toString, a decoded
                // separator, then the success flag.
                val builder2 = builder1.append(
                    decode(
                        "",
                        (101 - TextUtils.getOffsetBefore("", 0)).toByte(),
                        16 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ).intern()
                )
                val builder3 = builder2.append(events)
                val builder4 = builder3.append(
                    decode(
                        "",
                        (17 - View.resolveSizeAndState(0, 0, 0)).toByte(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 7
                    ).intern()
                ).append(success)
                val string = builder4.toString()
                // Logged at debug level through Timber, so nothing is written unless a tree is
                // planted.
                logger.d(string)
            }

            override fun invoke(p1: ResponseSuccess) {
                logResponse(p1)
            }

            companion object {
                private val alphabet: CharArray? = charArrayOf()
                private val keyChar = '\u52b5'

                // Pair-wise table substitution over a grid whose size comes from the key char.
                private fun decode(encoded: String, shift: Byte, length: Int): String {
                    // The length argument, not encoded.length, fixes the output size, so the
                    // encoded text must hold at least that many chars.
                    val chars = encoded.toCharArray()
                    val state = DecodeState3()
                    var table = alphabet
                    val intType = Int::class.javaPrimitiveType
                    val objectType = Any::class.java
                    // When the alphabet is present, each entry is first passed through the helper
                    // under key -1930102742, and the resulting table replaces it for all later
                    // lookups.
                    if (table != null) {
                        val size = table.size
                        val unmasked = CharArray(size)
                        for (i in 0 until size) {
                            unmasked[i] = invokeCached(-1930102742, {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                (ReflectionCache.loadClass(
                                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 16,
                                    (49989 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                    Color.red(0) + 135
                                ) as Class<*>).getMethod("", intType)
                            }, table[i].code) as Char
                        }
                        table = unmasked
                    }
                    // The grid's side comes from the same helper applied to keyChar. Table
                    // positions are then computed as row * gridSize + column.
                    val gridSize = (invokeCached(-1930102742, {
                        (ReflectionCache.loadClass(
                            16 - TextUtils.indexOf("", "", 0, 0),
                            (49990 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                            135 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>).getMethod("", intType)
                    }, keyChar.code) as Char).code
                    val result = CharArray(length)
                    val pairEnd: Int
                    // For an odd length the trailing char has no partner and is only shifted down
                    // by shift. For example, a length of 7 leaves index 6 alone and pairs indexes
                    // 0 to 5.
                    if (length % 2 != 0) {
                        pairEnd = length - 1
                        result[pairEnd] = (chars[pairEnd].code - shift).toChar()
                    } else {
                        pairEnd = length
                    }
                    if (pairEnd > 1) {
                        state.index = 0
                        while (state.index < pairEnd) {
                            val index = state.index
                            val first = chars[index]
                            state.firstChar = first
                            val second = chars[index + 1]
                            state.secondChar = second
                            // Two identical chars in a pair are not looked up in the table; each
                            // is just shifted down by shift.
                            if (first == second) {
                                result[index] = (first.code - shift).toChar()
                                result[index + 1] = (second.code - shift).toChar()
                            } else {
                                // Besides returning a column, this call is what fills
                                // state.firstColumn, firstRow, secondRow and secondColumn, which
                                // the branches below read.
                                val column = invokeCached(-731968015, {
                                    (ReflectionCache.loadClass(
                                        ExpandableListView.getPackedPositionGroup(0L) + 17,
                                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 49495).toChar(),
                                        50 - KeyEvent.keyCodeFromString("")
                                    ) as Class<*>).getMethod(
                                        "",
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType
                                    )
                                }, state, state, gridSize,
                                    state, state, gridSize,
                                    state, state, gridSize,
                                    state, state, gridSize,
                                    state) as Int
                                val firstColumn = state.firstColumn
                                // When the returned column equals the first char's column, the
                                // first output comes from a position computed by a second helper.
                                // The second output is taken from the second row at the first
                                // column.
                                if (column == firstColumn) {
                                    val position = invokeCached(494649780, {
                                        (ReflectionCache.loadClass(
                                            16 - View.combineMeasuredStates(0, 0),
                                            (36655 - View.MeasureSpec.getSize(0)).toChar(),
                                            33 - TextUtils.indexOf("", '0')
                                        ) as Class<*>).getMethod(
                                            "",
                                            objectType, objectType, intType, intType,
                                            objectType, objectType, intType, intType,
                                            objectType, intType, objectType
                                        )
                                    }, state, state, gridSize, gridSize,
                                        state, state, gridSize, gridSize,
                                        state, gridSize, state) as Int
                                    val secondPosition = state.secondRow * gridSize + state.firstColumn
                                    val current = state.index
                                    result[current] = table!![position]
                                    result[current + 1] = table[secondPosition]
                                } else {
                                    val firstRow = state.firstRow
                                    val secondRow = state.secondRow
                                    // When rows and columns both differ, each output char is read
                                    // from the table at the row and column recorded for its own
                                    // input char.
                                    if (firstRow != secondRow) {
                                        val secondPosition = secondRow * gridSize + state.secondColumn
                                        val current = state.index
                                        result[current] = table!![firstRow * gridSize + firstColumn]
                                        result[current + 1] = table[secondPosition]
                                    } else {
                                        // In the same row, both columns move one step left with
                                        // wraparound, for example from 0 to 4 when gridSize is 5.
                                        // Adding gridSize first keeps Kotlin's % from returning a
                                        // negative value.
                                        state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize
                                        val shiftedSecondColumn = state.secondColumn
                                        state.firstColumn = (firstColumn + gridSize - 1) % gridSize
                                        val shiftedFirstColumn = state.firstColumn
                                        val current = state.index
                                        // The columns cross over: the first output uses the
                                        // shifted second column, and the second output uses the
                                        // shifted first column.
                                        result[current] = table!![firstRow * gridSize + shiftedSecondColumn]
                                        result[current + 1] = table[secondRow * gridSize + shiftedFirstColumn]
                                    }
                                }
                            }
                            // Pairs never overlap, so the index always moves by two and stops at
                            // pairEnd.
                            state.index += 2
                        }
                    }
                    // A final fixed XOR covers every char, including the unpaired trailing one set
                    // before the loop.
                    for (i in 0 until length) {
                        result[i] = (result[i].code xor 0x359a).toChar()
                    }
                    return String(result)
                }
            }
        }
    }

    companion object {
        // A module screen shown: one interview event naming the screen and its module (a failed send is only logged).
        @JvmStatic
        fun sendScreenOpened(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules) {
            // The repository call runs on the IO scheduler and this method returns at once.
            // Because the returned Disposable is not kept, the caller cannot cancel the send.
            repository.sendEvents(listOf(InterviewEvent(Event.SCREEN_OPENED.value, module.name, screenName.name)))
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it) })
        }
    }
}
