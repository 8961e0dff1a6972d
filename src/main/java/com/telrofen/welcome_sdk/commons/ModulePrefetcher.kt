/*
 * Coordinates module prefetching around one ReplaySubject of PrefetchEvent. emit pushes events
 * into it, prefetchModules builds a Completable that checks each module against the events seen so
 * far, and resetSubject completes the subject and installs a fresh one. Because the subject
 * replays its history, a Ready event emitted before a module's check starts is still found. Until
 * at least one event has been emitted, prefetchModules only logs. After that, every module with a
 * Requested event waits in parallel for its Ready event, under a five-second limit, with errors
 * logged by ErrorLogAction and swallowed.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import com.decoder.runtime.LongCharState
import com.decoder.runtime.RotateCharState
import com.decoder.runtime.XorCharState
import com.decoder.runtime.tables.DecodeTables
import com.telrofen.welcome_sdk.modules.ModuleController
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Every caller shares this singleton, so all prefetches and emits work against the same event
 * subject and the same counters.
 */
@StabilityInferred(parameters = 0)
object ModulePrefetcher {
    private var nameBytes: ByteArray? = null
    private var nameSeed = 0
    private var charTable: CharArray? = null
    private var xorKey = 0L
    private var decodeCounterA = 0
    private var decodeCounterB = 0
    private var counterA = 0
    private var counterB = 0
    /**
     * Assigned in init, so it is set before any member runs. completeAndRenew replaces it, so a
     * caller holding the old reference sees a completed subject.
     */
    private lateinit var eventSubject: ReplaySubject<PrefetchEvent>

    /**
     * initTables must run before any decoder is used, and the subject must exist before emit or
     * prefetchModules can touch it.
     */
    init {
        initNameTable()
        decodeCounterA = 0
        decodeCounterB = 1
        counterA = 0
        counterB = 1
        initTables()
        eventSubject = ReplaySubject.create()
        counterA = (counterB + 117) % 128
    }

    /**
     * key, negatedKey and time are accepted but not read; only args is forwarded to
     * completeAndRenew.
     */
    @JvmStatic
    fun dispatchReset(args: Array<Any?>, key: Int, negatedKey: Int, time: Int): Any? {
        return completeAndRenew(args)
    }

    @JvmStatic
    fun currentEventSubject(): ReplaySubject<PrefetchEvent> {
        // Reads the field at call time. ModuleCheckAction therefore waits on whichever subject is
        // current when it runs, which may be newer than the one loadModules read from.
        val next = (counterB + 13) % 128
        counterA = next
        val subject = eventSubject
        counterB = (next + 55) % 128
        return subject
    }

    private fun completeAndRenew(args: Array<Any?>): Any? {
        val i1 = counterA + 115
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            val measuredStates = View.combineMeasuredStates(0, 0)
            val out = arrayOfNulls<Any>(1)
            decodeXor("", measuredStates, out)
            Timber.d((out[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            val measuredStates = View.combineMeasuredStates(0, 0)
            val out = arrayOfNulls<Any>(1)
            decodeXor("", measuredStates, out)
            Timber.d((out[0] as String).intern())
        }
        // Completing the old subject makes every pending contains() on it emit false, so waits
        // still in flight end. The replacement starts with no history.
        eventSubject.onComplete()
        // After this, hasValue is false until the next emit, so prefetchModules takes its no-event
        // path.
        eventSubject = ReplaySubject.create()
        val i2 = counterB + 95
        counterA = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
        return null
    }

    @JvmStatic
    fun prefetchModules(modules: List<ModuleController>): Completable {
        val i1 = counterA + 31
        counterB = i1 % 128
        val completable: Completable
        if (i1 % 2 == 0) {
            // The io scheduler is passed to loadModules, which uses it to run the five-second
            // timeout.
            val scheduler = Schedulers.io()
            completable = loadModules(modules, scheduler)
            val quotient = 33 / 0
        } else {
            val scheduler = Schedulers.io()
            completable = loadModules(modules, scheduler)
        }
        counterA = (counterB + 61) % 128
        return completable
    }

    private fun loadModules(modules: List<ModuleController>, scheduler: Scheduler): Completable {
        counterA = (counterB + 1) % 128
        // hasValue is true once any event has been emitted since the subject was last replaced.
        // Otherwise the method logs and returns an already completed Completable.
        if (eventSubject.hasValue()) {
            // joinToString with default arguments separates module strings with ", ".
            val joined = modules.joinToString()
            val builder = StringBuilder(54)
            val seed = -1 - Process.getGidForName("")
            val out = arrayOfNulls<Any>(1)
            decodeXor("", seed, out)
            Timber.d(builder.append((out[0] as String).intern()).append(joined).toString())
            val completables = ArrayList<Completable>(modules.size)
            val iterator = modules.iterator()
            counterB = (counterA + 79) % 128
            while (iterator.hasNext()) {
                val module = iterator.next()
                // values is a snapshot taken while the Completable is being built. The Requested
                // check therefore reflects events emitted before prefetchModules was called, not
                // before subscription.
                val values = eventSubject.values
                // Single.just evaluates contains immediately. The match depends on PrefetchEvent's
                // equals, since a new Requested object is built for each module.
                val single = Single.just(values.contains(PrefetchEvent.Requested(module)))
                val check = ModuleCheckAction(module)
                // ModuleCheckAction maps a false flag to an immediately completing source and a
                // true flag to a wait for the module's Ready event.
                completables.add(single.flatMapCompletable { invokeForCompletable(check, it) })
            }
            // merge subscribes to every per-module Completable at once and completes when all of
            // them do. The timeout, timed on the given scheduler, turns a wait still open after
            // five seconds into a TimeoutException.
            val merged = Completable.merge(completables).timeout(5L, TimeUnit.SECONDS, scheduler)
            val onError = ErrorLogAction.instance
            // Every error, including the timeout, is passed to ErrorLogAction and then replaced
            // with completion, so the returned Completable never signals an error.
            return merged.doOnError { invokeIgnoring(onError, it) }.onErrorComplete()
        }
        counterB = (counterA + 89) % 128
        val table = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeTable(table, false, "", out)
        Timber.d((out[0] as String).intern())
        val completable = Completable.complete()
        counterB = (counterA + 121) % 128
        return completable
    }

    // Decodes an obfuscated string into out[0].
    private fun decodeXor(text: String?, seed: Int, out: Array<Any?>) {
        val i2 = decodeCounterB + 109
        decodeCounterA = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
        val chars = text?.toCharArray()
        val state = XorCharState()
        // The key is unmasked with a 64-bit XOR constant before prepare builds the working array.
        // The first four chars serve as a repeating key, which is why the loop starts at 4 and the
        // result skips four chars.
        val decoded = XorCharState.prepare(xorKey xor 0xd21631b666bd947dUL.toLong(), chars, seed)
        state.index = 4
        while (true) {
            val index = state.index
            if (index >= decoded.size) {
                break
            }
            decodeCounterB = (decodeCounterA + 113) % 128
            val offset = index - 4
            state.offset = offset
            // Each char is XORed with the key char at index % 4; for index 9 that is decoded[1].
            // Key chars 0 to 3 are never overwritten, because the loop starts at 4.
            val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
            val charValue: Char
            try {
                val args = arrayOf<Any?>(mixed, offset.toLong(), xorKey)
                val cache = DecodeTables.methodCache
                var method = cache[1366391711]
                if (method == null) {
                    val cls = DecodeTables.loadClass(18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 564) as Class<*>
                    val b1: Byte = 0
                    val b2 = (b1 - 1).toByte()
                    val name = decodeName(b1.toShort(), b2.toInt(), (b2.toInt() and 0x14).toByte().toInt())
                    val longType = Long::class.javaPrimitiveType
                    method = cls.getMethod(name, longType, longType, longType)
                    cache[1366391711] = method
                }
                // The helper receives the mixed value, the offset into the text and the raw
                // xorKey. Its Char result replaces decoded[index] in place.
                charValue = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = charValue
            // The loop has no increment of its own. Only this helper, which receives state, can
            // move state.index to end the loop.
            try {
                val args = arrayOf<Any?>(state, state)
                val cache = DecodeTables.methodCache
                var method = cache[1620781711]
                if (method == null) {
                    val classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 20
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = DecodeTables.loadClass(classIndex,
                        ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 44892).toChar(),
                        168 - TextUtils.indexOf("", '0', 0)) as Class<*>
                    val b1: Byte = 0
                    val b2 = (b1 - 1).toByte()
                    method = cls.getMethod(decodeName(b1.toShort(), b2.toInt(), (b2.toInt() and 0xe).toByte().toInt()),
                        Any::class.java, Any::class.java)
                    cache[1620781711] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeCounterB = (decodeCounterA + 29) % 128
        }
        out[0] = String(decoded, 4, decoded.size - 4)
    }

    /**
     * The function's result is cast to CompletableSource, so any other return type raises
     * ClassCastException.
     */
    private fun invokeForCompletable(function: (Any?) -> Any?, value: Any?): CompletableSource {
        counterA = (counterB + 13) % 128
        val source = function(value) as CompletableSource
        counterA = (counterB + 57) % 128
        return source
    }

    /**
     * Calls the function for its effect only and discards whatever it returns.
     */
    private fun invokeIgnoring(function: (Any?) -> Any?, value: Any?) {
        counterB = (counterA + 91) % 128
        function(value)
        counterB = (counterA + 55) % 128
    }

    @JvmStatic
    fun emit(event: PrefetchEvent) {
        val builder = StringBuilder(45)
        val table = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeTable(table, true, "", out)
        Timber.d(builder.append((out[0] as String).intern()).append(event).toString())
        // Pushes the event into the current subject. A ReplaySubject from create() keeps every
        // event until completeAndRenew replaces it, so stored events grow with each emit until the
        // next reset.
        eventSubject.onNext(event)
        val i1 = counterA + 13
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            val quotient = 14 / 0
        }
    }

    // Decodes an obfuscated string from the char table into out[0].
    private fun decodeTable(table: IntArray, reverse: Boolean, text: String?, out: Array<Any?>) {
        val bytes: ByteArray? = if (text != null) {
            decodeCounterB = (decodeCounterA + 57) % 128
            (text as java.lang.String).getBytes("")
        } else {
            null
        }
        val state = RotateCharState()
        // The first four ints of table are a header: start offset into charTable, output length,
        // shift amount and rotation count.
        val start = table[0]
        val length = table[1]
        val shift = table[2]
        val rotation = table[3]
        var source = charTable
        val intType = Int::class.javaPrimitiveType
        // Each charTable entry is mapped through a reflective int-to-char helper into a copy.
        // charTable itself keeps its stored values.
        if (source != null) {
            val size = source.size
            val copy = CharArray(size)
            for (i in 0 until size) {
                val value = source[i]
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(value.code)
                    val cache = DecodeTables.methodCache
                    var method = cache[-779255673]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val classIndex = 20 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                        val classKey = (MotionEvent.axisFromString("") + 1).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = DecodeTables.loadClass(classIndex, classKey,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 835) as Class<*>
                        val b2: Byte = 0
                        val b3 = (b2 - 1).toByte()
                        method = cls.getMethod(decodeName(b2.toShort(), b3.toInt(), (b3.toInt() and 7).toByte().toInt()),
                            intType)
                        cache[-779255673] = method
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                copy[i] = charValue
            }
            source = copy
        }
        var result = CharArray(length)
        // Copies length chars starting at start, so start + length must not exceed the table's
        // size.
        System.arraycopy(source, start, result, 0, length)
        // When text is given, each of its bytes picks the helper for the char at the same
        // position: a byte of 1 selects one helper and any other value selects the other. The byte
        // array must be at least length long.
        if (bytes != null) {
            decodeCounterB = (decodeCounterA + 109) % 128
            val mapped = CharArray(length)
            state.index = 0
            var previous = '\u0000'
            while (true) {
                val position = state.index
                if (position >= length) {
                    result = mapped
                    break
                }
                if (bytes[position].toInt() == 1) {
                    val current = result[position]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code, previous.code)
                        val cache = DecodeTables.methodCache
                        var method = cache[1344417955]
                        if (method == null) {
                            val cls = DecodeTables.loadClass(View.resolveSize(0, 0) + 19,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                206 - TextUtils.indexOf("", "")) as Class<*>
                            val b2: Byte = 0
                            method = cls.getMethod(decodeName(b2.toShort(), (b2 - 1).toByte().toInt(),
                                nameBytes!!.size.toByte().toInt()), intType, intType)
                            cache[1344417955] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[position] = charValue
                    decodeCounterB = (decodeCounterA + 13) % 128
                } else {
                    val current = result[position]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code, previous.code)
                        val cache = DecodeTables.methodCache
                        var method = cache[177184505]
                        if (method == null) {
                            val cls = DecodeTables.loadClass(18 - (Process.myTid() shr 22),
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                Process.getGidForName("") + 565) as Class<*>
                            val b2: Byte = 0
                            val b3 = (b2 - 1).toByte()
                            method = cls.getMethod(decodeName(b2.toShort(), b3.toInt(), (b3 + 1).toByte().toInt()),
                                intType, intType)
                            cache[177184505] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[position] = charValue
                }
                // Chains on the mapped output, not on the input char, so a change to one position
                // carries into every later one.
                previous = mapped[state.index]
                // No local increment here either; the loop ends only if this helper, which
                // receives state, advances state.index to length.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = DecodeTables.methodCache
                    var method = cache[1992222872]
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = DecodeTables.loadClass(
                            19 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                            972 - TextUtils.indexOf("", '0')) as Class<*>
                        val b2: Byte = 0
                        val b3 = (b2 - 1).toByte()
                        method = cls.getMethod(decodeName(b2.toShort(), b3.toInt(), (-b3).toByte().toInt()),
                            Any::class.java, Any::class.java)
                        cache[1992222872] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Moves the first rotation chars to the end, so rotation must not exceed length. For
        // example, length 5 and rotation 2 turn "abcde" into "cdeab".
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, result, split, rotation)
            System.arraycopy(copy, rotation, result, 0, split)
        }
        // Reverses the whole result; continuing the example above, "cdeab" becomes "baedc".
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (true) {
                var position = state.index
                if (position >= length) {
                    break
                }
                reversed[position] = result[length - position - 1]
                position++
                state.index = position
            }
            result = reversed
        }
        // In the branch that advances position, each char code is reduced by table[2]. With a
        // shift of 5, code 102 becomes 97.
        if (shift > 0) {
            val i5 = decodeCounterA + 29
            decodeCounterB = i5 % 128
            if (i5 % 2 == 0) {
                state.index = 1
            } else {
                state.index = 0
            }
            while (true) {
                var position = state.index
                if (position >= length) {
                    break
                }
                val i6 = decodeCounterB + 95
                decodeCounterA = i6 % 128
                if (i6 % 2 != 0) {
                    result[position] = (result[position].code shr table[2]).toChar()
                    position %= 1
                } else {
                    result[position] = (result[position].code - table[2]).toChar()
                    position++
                }
                state.index = position
            }
        }
        out[0] = String(result)
    }

    /**
     * Sets the XOR key that decodeXor unmasks, and a non-null charTable, so decodeTable always
     * runs its transform loop.
     */
    internal fun initTables() {
        xorKey = 1370285926026460227L
        charTable = charArrayOf()
    }

    /**
     * Passes fixed values through dispatchReset; only the empty args array reaches
     * completeAndRenew, which completes and replaces the subject.
     */
    @JvmStatic
    fun resetSubject() {
        dispatchReset(arrayOf(), 1474711340, -1474711340, System.currentTimeMillis().toInt())
    }

    // Builds a reflective method name from the name table.
    private fun decodeName(s: Short, i1: Int, i2: Int): String {
        // The output length is 2 * s + 1, so s = 0 gives one byte, which is returned before any
        // table read. Later bytes subtract nameBytes entries, read from index i1 + 5 upward, from
        // a value that starts at 119 - i2.
        var index = i1 + 4
        var value = 119 - i2
        val bytes = nameBytes
        val length = s * 2 + 1
        val out = ByteArray(length)
        var position = 0
        if (bytes == null) {
            value += -length
        }
        while (true) {
            val next = position + 1
            out[position] = value.toByte()
            index++
            if (next == length) {
                return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
            }
            value += -bytes!![index]
            position = next
        }
    }

    internal fun initNameTable() {
        nameBytes = byteArrayOf()
        nameSeed = 95
    }

    /**
     * The per-module step used by loadModules. It receives whether the module had a Requested
     * event and returns the source that goes into the merge.
     */
    private class ModuleCheckAction(private val module: ModuleController) : (Any?) -> CompletableSource {
        override fun invoke(p1: Any?): CompletableSource {
            val i1 = counterB + 35
            counterA = i1 % 128
            val i2 = i1 % 2
            // The value always comes from Single.just over a Boolean, but the cast still fails for
            // any other type.
            val flag = p1 as Boolean
            if (i2 != 0) {
                logAndCheck(flag)
                throw NullPointerException()
            }
            val source = logAndCheck(flag)
            counterB = (counterA + 7) % 128
            return source
        }

        private fun logAndCheck(flag: Boolean): CompletableSource {
            val module = this.module
            // The first log line is the module's string form, a decoded text, the flag, and a
            // second decoded text. 53 is only the initial capacity.
            val builder1 = StringBuilder(53).append(module)
            val seed1 = 48751 - (KeyEvent.getMaxKeyCode() shr 16)
            val out1 = arrayOfNulls<Any>(1)
            decodeLong("", seed1, out1)
            val builder2 = builder1.append((out1[0] as String).intern()).append(flag)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val seed2 = 5522 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val out2 = arrayOfNulls<Any>(1)
            decodeLong("", seed2, out2)
            Timber.d(builder2.append((out2[0] as String).intern()).toString())
            if (flag) {
                val current = this.module
                val builder3 = StringBuilder(56)
                val seed3 = 8009 - KeyEvent.normalizeMetaState(0)
                val out3 = arrayOfNulls<Any>(1)
                decodeLong("", seed3, out3)
                Timber.d(builder3.append((out3[0] as String).intern()).append(current).toString())
                // contains emits true as soon as a Ready event equal to this module's is replayed
                // or arrives, or false if the subject completes first. The subject is read through
                // currentEventSubject at this point, so a reset before this line means the new
                // subject is used.
                val single = currentEventSubject().contains(PrefetchEvent.Ready(this.module))
                val logAction = ModuleLogAction(this.module)
                // doOnSuccess runs ModuleLogAction on either outcome. ignoreElement drops the
                // Boolean and onErrorComplete swallows errors, so this source only ever completes.
                val completable = single.doOnSuccess { invokeLogAction(logAction, it) }
                    .ignoreElement().onErrorComplete()
                counterB = (counterA + 65) % 128
                return completable
            }
            // A module without a Requested event adds nothing to wait for.
            return Completable.complete()
        }

        companion object {
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0
            private var decodeCounterA = 0
            private var decodeCounterB = 0
            private var counterA = 0
            private var counterB = 0
            /**
             * Combined with a fixed constant in decodeLong to unmask each Long the helper returns.
             */
            private var xorKey = 0L

            init {
                initNameTable()
                decodeCounterA = 0
                decodeCounterB = 1
                counterA = 0
                counterB = 1
                xorKey = 9120517491289269759L
            }

            // Decodes an obfuscated string into out[0].
            private fun decodeLong(text: String?, seed: Int, out: Array<Any?>) {
                var i1 = (decodeCounterB + 79) % 128
                decodeCounterA = i1
                val chars: CharArray?
                if (text != null) {
                    i1 += 15
                    decodeCounterB = i1 % 128
                    if (i1 % 2 == 0) {
                        text.toCharArray()
                        throw NullPointerException()
                    }
                    chars = text.toCharArray()
                } else {
                    chars = null
                }
                val state = LongCharState()
                state.seed = seed
                // Text must be non-null; a null text leaves chars null, and the !! here throws.
                val length = chars!!.size
                val values = LongArray(length)
                state.index = 0
                // Works in two passes. First, each char becomes a Long through a reflective helper
                // and is unmasked. Second, each Long is cut to a char. Neither loop increments
                // state.index itself; the only call that can move it is the helper cached under
                // 1887609901, which receives state in both passes.
                while (true) {
                    val index = state.index
                    if (index >= chars.size) {
                        val result = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= chars.size) {
                                out[0] = String(result)
                                return
                            }
                            decodeCounterB = (decodeCounterA + 123) % 128
                            // toInt().toChar() keeps only the low 16 bits of the unmasked Long.
                            result[position] = values[position].toInt().toChar()
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val cache = DecodeTables.methodCache
                                var method = cache[1887609901]
                                if (method == null) {
                                    method = (DecodeTables.loadClass(((Process.getThreadPriority(0) + 20) shr 6) + 16,
                                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 36655).toChar(),
                                        TextUtils.indexOf("", '0') + 35) as Class<*>)
                                        .getMethod("", Any::class.java, Any::class.java)
                                    cache[1887609901] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    val current = chars[index]
                    val longValue: Long
                    try {
                        val args = arrayOf<Any?>(current.code, state, state)
                        val cache = DecodeTables.methodCache
                        var method = cache[-1844831685]
                        if (method == null) {
                            val cls = DecodeTables.loadClass(19 - KeyEvent.normalizeMetaState(0),
                                Color.alpha(0).toChar(), 638 - Color.green(0)) as Class<*>
                            val b2: Byte = 0
                            val b3 = b2
                            method = cls.getMethod(decodeName(b2, b3.toShort(), b3.toShort()),
                                Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-1844831685] = method
                        }
                        longValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // XOR is its own inverse, so applying xorKey combined with the constant
                    // removes the mask the helper's value carries.
                    values[index] = longValue xor (xorKey xor 0x98864539846d8770UL.toLong())
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = DecodeTables.methodCache
                        var method = cache[1887609901]
                        if (method == null) {
                            val classIndex = (ViewConfiguration.getFadingEdgeLength() shr 16) + 16
                            val classKey = (36655 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = (DecodeTables.loadClass(classIndex, classKey,
                                35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[1887609901] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            /**
             * The function's return value is ignored. ModuleLogAction reaches here from
             * doOnSuccess, so logging happens on the Single's success signal.
             */
            private fun invokeLogAction(function: (Any?) -> Any?, value: Any?) {
                val i1 = counterB + 79
                counterA = i1 % 128
                if (i1 % 2 != 0) {
                    function(value)
                    val quotient = 51 / 0
                } else {
                    function(value)
                }
                val i2 = counterB + 39
                counterA = i2 % 128
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
            }

            // Builds a reflective method name from the name table.
            private fun decodeName(b1: Byte, s: Short, s1: Short): String {
                // The output length is 4 * s1 + 1, so s1 = 0 gives one byte, which is returned
                // before any table read. Later bytes add nameBytes entries, read from index 4 - 4
                // * b1 upward, to a value that starts at 3 * s + 108.
                var value = s * 3 + 108
                var index = 3 - b1 * 4
                val bytes = nameBytes
                val last = s1 * 4
                val out = ByteArray(last + 1)
                var position = 0
                // With no table, only the starting value changes. A longer name would then fail at
                // bytes!! in the loop.
                if (bytes == null) {
                    value += last
                }
                while (true) {
                    out[position] = value.toByte()
                    if (position == last) {
                        return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                    }
                    index++
                    position++
                    value += bytes!![index]
                }
            }

            /**
             * Runs first in the companion init, so decodeName sees a table before decodeLong first
             * looks a helper up by name.
             */
            internal fun initNameTable() {
                nameBytes = byteArrayOf()
                nameSeed = 114
            }
        }
    }
}
