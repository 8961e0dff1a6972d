/*
 * Sends ID data read from a document to the repository and, once that call completes, publishes an
 * IdInfoResult built from the same model to the SDK's ID-info bus. The repository call runs on an
 * IO thread, and its results are handled on the main thread. The success and error handlers build
 * their log messages at runtime through two private routines. One takes a slice of a character
 * table, passes each char through a reflected static method, then optionally transforms, rotates,
 * reverses and shifts the slice. The other decodes pairs of chars against a square table and XORs
 * the result. Each reflected Method is looked up once and stored in ReflectionCache.methods under
 * a fixed integer key, so later calls reuse it.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.protection.strings.CharCursor
import com.protection.strings.DigraphState
import com.protection.strings.reflection.ReflectionCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Runs a reflective call and rethrows the underlying cause of a failure, if there is one.
 */
private inline fun <T> unwrapInvocation(block: () -> T): T {
    try {
        return block()
    } catch (e: Throwable) {
        // Method.invoke wraps an exception thrown by the target in InvocationTargetException, so
        // rethrowing its cause brings back the target's own exception. A throwable with no cause
        // is rethrown unchanged.
        throw e.cause ?: e
    }
}

class IdInfoPresenter(
    val view: IdInfoContract.View,
    val repository: IncodeWelcomeRepository,
) : BaseModulePresenter(view), IdInfoContract.Presenter {

    /**
     * Holds every subscription made by addOcrData.
     */
    private val disposables = CompositeDisposable()

    override fun addOcrData(
        idInfoModel: IdInfoModel,
        isIdValidated: Boolean,
    ) {
        // publishIdInfo is attached with doOnComplete, so it runs only when the stream completes.
        // Because it comes after observeOn, it runs on the main thread. An error skips it and goes
        // to the error lambda, which logs and then shows the view's error state.
        disposables.add(
            repository.addOcrData(idInfoModel, isIdValidated)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { publishIdInfo(idInfoModel) }
                .subscribe(
                    { SuccessHandler.invoke(it) },
                    {
                        // A one-slot array serves as an out parameter: decodePairs stores the
                        // built message in slot 0, and the next line reads it from there.
                        val message = arrayOfNulls<Any>(1)
                        decodePairs(
                            "",
                            (Color.red(0) + 57).toByte(),
                            44 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            message
                        )
                        // intern returns the canonical String instance for the decoded message
                        // before it is logged.
                        Timber.e((message[0] as String).intern())
                        view.showError()
                    }
                )
        )
    }

    /**
     * A stateless singleton used as the onNext consumer. It ignores the ResponseSuccess it
     * receives and only writes a debug log.
     */
    private object SuccessHandler : Function1<ResponseSuccess, Unit> {
        private val byteTable = byteArrayOf()
        private val charTable = charArrayOf()

        override fun invoke(data: ResponseSuccess) {
            logSuccess()
        }

        private fun logSuccess() {
            val message = arrayOfNulls<Any>(1)
            // PrefixTable stores its result in slot 0 of the array, the same out-parameter pattern
            // the error handler uses.
            PrefixTable(intArrayOf(), false, "", message)
            Timber.d((message[0] as String).intern())
        }

        /**
         * Decodes a string from a slice of the character table, then rotates, reverses and shifts it as requested.
         */
        private fun PrefixTable(indices: IntArray, reverse: Boolean, suffix: String?, out: Array<Any?>) {
            // The bytes of suffix become per-position flags for the chained step below. A null
            // suffix skips that step entirely.
            val flags = if (suffix != null) (suffix as java.lang.String).getBytes("") else null
            val cursor = CharCursor()
            // The four ints are read in a fixed order: the start offset into the table, the slice
            // length, an amount later subtracted from each char, and a left rotation count.
            val start = indices[0]
            val length = indices[1]
            val shift = indices[2]
            val rotation = indices[3]
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            val objectType = Any::class.java

            // Unmask the character table through the cached reflective decoder
            val unmasked = CharArray(table.size)
            // Every char of the table passes through a static method that takes one int. That
            // Method is loaded once and cached under -779255673, so later positions and later
            // calls skip loading the class.
            for (position in table.indices) {
                unmasked[position] = unwrapInvocation {
                    val cache = ReflectionCache.methods
                    var method = cache[-779255673]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val decoder = ReflectionCache.loadClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 20,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            836 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        // decodeName produces the name of the method being looked up.
                        method = decoder.getMethod(decodeName(0, 0, 7), intType)
                        cache[-779255673] = method
                    }
                    (method as Method).invoke(null, table[position].code) as Char
                }
            }
            table = unmasked

            // The slice must lie inside the table: start plus length greater than the table size
            // makes System.arraycopy throw IndexOutOfBoundsException.
            var chars = CharArray(length)
            System.arraycopy(table, start, chars, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val position = cursor.index
                    if (flags[position] == 1.toByte()) {
                        decoded[position] = unwrapInvocation {
                            val cache = ReflectionCache.methods
                            var method = cache[1344417955]
                            if (method == null) {
                                val decoder = ReflectionCache.loadClass(
                                    19 - ExpandableListView.getPackedPositionGroup(0L),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 206
                                ) as Class<*>
                                method = decoder.getMethod(decodeName(0, 0, byteTable.size.toByte()), intType, intType)
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        }
                    } else {
                        decoded[position] = unwrapInvocation {
                            val cache = ReflectionCache.methods
                            var method = cache[177184505]
                            if (method == null) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val decoder = ReflectionCache.loadClass(
                                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 17,
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 565
                                ) as Class<*>
                                method = decoder.getMethod(decodeName(0, 0, 0), intType, intType)
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        }
                    }
                    // previous is read at cursor.index before the cursor moves, so it holds the
                    // char just written.
                    previous = decoded[cursor.index]
                    // Advances the cursor
                    unwrapInvocation {
                        val cache = ReflectionCache.methods
                        // The loop ends only if this reflected call, which receives the cursor
                        // twice, increases cursor.index.
                        var method = cache[1992222872]
                        if (method == null) {
                            val decoder = ReflectionCache.loadClass(
                                18 - TextUtils.indexOf("", '0', 0),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                972 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>
                            method = decoder.getMethod(decodeName(0, 0, 1), objectType, objectType)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    }
                }
                chars = decoded
            }
            // This rotates the slice left. For example, with length 5 and rotation 2, split is 3:
            // copy[0..1] go to positions 3..4 and copy[2..4] go to 0..2, so "abcde" becomes
            // "cdeab". A rotation greater than length gives a negative split, and arraycopy then
            // throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Builds the reversed slice in a new array, reading each char from the opposite end.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts the same amount from every char code. For example, 'd' with a shift of 3
            // becomes 'a'.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - shift
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds a string of second * 4 + 1 chars. The first char is 119 minus offset, and each
         * later char subtracts the next byte of byteTable, starting at index 4 - first * 2. Every
         * call shown passes second as 0, so the loop stops after one byte and returns a single
         * char without reading byteTable.
         */
        private fun decodeName(first: Short, second: Short, offset: Byte): String {
            val last = second * 4
            var index = 4 - first * 2
            val bytes = byteTable
            var value = 119 - offset
            val result = ByteArray(last + 1)
            var position = -1
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each step subtracts the next table byte from the running value, which is then
                // truncated to a byte when stored.
                value += -bytes[index]
                index++
            }
        }
    }

    override fun publishResult(result: IdInfoResult) {
        // Passes the result to the base presenter's overload, along with the shared idInfoBus from
        // the IncodeWelcome singleton.
        publishResult(IncodeWelcome.getInstance().idInfoBus, result)
    }

    override fun onDestroy() {
    }

    /**
     * Copies model fields into the result under different names: dateOfBirth becomes dob,
     * documentNumber becomes document, and expiryDate becomes idExpirationDate.
     */
    private fun publishIdInfo(idInfoModel: IdInfoModel) {
        publishResult(
            IdInfoResult(
                fullName = idInfoModel.fullName,
                dob = idInfoModel.dateOfBirth,
                sex = idInfoModel.sex,
                address = idInfoModel.address,
                document = idInfoModel.documentNumber,
                idExpirationDate = idInfoModel.expiryDate
            )
        )
    }

    private companion object {
        private val errorTable = charArrayOf()
        /**
         * This char is unmasked further down, and its code becomes the width of the square table.
         */
        private const val errorKey = '\u52b4'

        /**
         * Decodes a string stored as character pairs looked up in a square table, then unmasks every char.
         */
        private fun decodePairs(text: String?, shift: Byte, length: Int, out: Array<Any?>) {
            // A null text works only when length is 0. Otherwise the later input!! reads throw
            // NullPointerException.
            val input = text?.toCharArray()
            val state = DigraphState()
            var alphabet = errorTable
            val intType = Int::class.javaPrimitiveType
            val objectType = Any::class.java

            // Unmask the table through the cached reflective decoder
            val unmasked = CharArray(alphabet.size)
            // Every table char is unmasked through the single-int method cached under -1930102742.
            for (position in alphabet.indices) {
                unmasked[position] = unwrapInvocation {
                    val cache = ReflectionCache.methods
                    var method = cache[-1930102742]
                    if (method == null) {
                        val decoder = ReflectionCache.loadClass(
                            15 - TextUtils.lastIndexOf("", '0'),
                            (49989 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            135 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>
                        method = decoder.getMethod("", intType)
                        cache[-1930102742] = method
                    }
                    (method as Method).invoke(null, alphabet[position].code) as Char
                }
            }
            alphabet = unmasked

            // The key is unmasked through the same cache key -1930102742. If the loop above has
            // already stored the method, it is reused here; if the table is empty, the lookup
            // happens here instead.
            val key = unwrapInvocation {
                val cache = ReflectionCache.methods
                var method = cache[-1930102742]
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val decoder = ReflectionCache.loadClass(
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 15,
                        (49989 - TextUtils.indexOf("", '0', 0)).toChar(),
                        134 - MotionEvent.axisFromString("")
                    ) as Class<*>
                    method = decoder.getMethod("", intType)
                    cache[-1930102742] = method
                }
                (method as Method).invoke(null, errorKey.code) as Char
            }
            // The table is read as rows of gridWidth chars, so a row and column map to the index
            // row * gridWidth + column.
            val gridWidth = key.code

            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length leaves the last char unpaired, and it is decoded only by subtracting
            // shift. For example, with length 7, pairs cover positions 0 to 5 and position 6 is
            // just shifted.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = input!![pairedLength] - shift.toInt()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val position = state.index
                    val first = input!![position]
                    state.first = first
                    val second = input[position + 1]
                    state.second = second
                    // When both chars of a pair are identical, each is shifted back directly and
                    // no table lookup is made.
                    if (first == second) {
                        decoded[position] = first - shift.toInt()
                        decoded[position + 1] = second - shift.toInt()
                    } else {
                        // Locates both chars of the pair in the table
                        val located = unwrapInvocation {
                            val cache = ReflectionCache.methods
                            var method = cache[-731968015]
                            if (method == null) {
                                val decoder = ReflectionCache.loadClass(
                                    (Process.myTid() shr 22) + 17,
                                    (Drawable.resolveOpacity(0, 0) + 49495).toChar(),
                                    50 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                ) as Class<*>
                                method = decoder.getMethod(
                                    "",
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType
                                )
                                cache[-731968015] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state, state, gridWidth,
                                state
                            ) as Int
                        }
                        val secondColumn = state.secondColumn
                        // When the returned value equals the second column, the first char's index
                        // comes from another reflected call. The second char's index is computed
                        // directly as row * width + column.
                        if (located == secondColumn) {
                            val firstIndex = unwrapInvocation {
                                val cache = ReflectionCache.methods
                                var method = cache[494649780]
                                if (method == null) {
                                    val decoder = ReflectionCache.loadClass(
                                        Color.green(0) + 16,
                                        (36654 - TextUtils.indexOf("", '0')).toChar(),
                                        33 - TextUtils.indexOf("", '0', 0)
                                    ) as Class<*>
                                    method = decoder.getMethod(
                                        "",
                                        objectType, objectType, intType, intType,
                                        objectType, objectType, intType, intType,
                                        objectType, intType, objectType
                                    )
                                    cache[494649780] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, gridWidth, gridWidth,
                                    state, state, gridWidth, gridWidth,
                                    state, gridWidth, state
                                ) as Int
                            }
                            val secondIndex = state.secondRow * gridWidth + state.secondColumn
                            val index = state.index
                            decoded[index] = alphabet[firstIndex]
                            decoded[index + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each moves one column to the left,
                            // wrapping around the row. For example, with width 5, column 0 becomes
                            // (0 + 4) % 5 = 4.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + gridWidth - 1) % gridWidth
                                state.secondColumn = (secondColumn + gridWidth - 1) % gridWidth
                                val index = state.index
                                decoded[index] = alphabet[firstRow * gridWidth + state.firstColumn]
                                decoded[index + 1] = alphabet[secondRow * gridWidth + state.secondColumn]
                            } else {
                                // When the rows and columns both differ, each char takes the other
                                // char's column within its own row. The first char reads firstRow
                                // with secondColumn, and the second reads secondRow with
                                // firstColumn.
                                val secondIndex = secondRow * gridWidth + state.firstColumn
                                val index = state.index
                                decoded[index] = alphabet[firstRow * gridWidth + secondColumn]
                                decoded[index + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // Pairs are consumed two chars at a time, so the loop covers exactly
                    // pairedLength positions.
                    state.index += 2
                }
            }
            // Every char is XORed with the same constant as the final step, including the unpaired
            // last char and chars from identical pairs.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            // The decoded string is stored in slot 0 of the caller's array, which the error
            // handler then reads.
            out[0] = String(decoded)
        }
    }
}
