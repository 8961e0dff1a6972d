/*
 * Fetches an upload URL for the configured endpoint and hands the parsed result to a flow
 * collector as a success or a failure, logging either outcome. collect gets a DocumentApi from
 * WelcomeApiClient.dispatch, calls generateUploadUrl, parses the body with the injected JsonParser
 * and logs a message built by decodeString. The companion object holds a byte key and a character
 * table, both set in its init block, plus counters that each call updates. decodeString reads
 * those fields and calls helper methods found by reflection, which ReflectionCache stores under
 * integer ids.
 */
package com.telrofen.welcome_sdk.data.remote

import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.IndexHolder
import com.guard.runtime.loader.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.JsonParser
import com.telrofen.welcome_sdk.data.remote.beans.Photo
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Holds the parser and endpoint that collect uses; each collect call makes one request and emits
 * one result.
 */
class BuildFlowBlock(
    private val jsonParser: JsonParser<Photo>,
    private val endpoint: String
) {
    /**
     * Emits exactly one ApiResult per call: Success with the parsed model, or Failure wrapping any
     * Exception thrown while getting the API, requesting the URL, parsing or logging.
     */
    suspend fun collect(collector: FlowCollector<ApiResult<Photo>>) {
        val state = opaqueSeed + 123
        // Keeps the shared counter within 0 to 127 while opaqueSeed stays non-negative.
        opaqueValue = state % 128
        if (state % 2 != 0) {
            27 / 0
        }
        val result: ApiResult<Photo> = try {
            val api = WelcomeApiClient.dispatch(
                arrayOfNulls<Any>(0),
                468677057,
                -468677056,
                System.currentTimeMillis().toInt()
            ) as DocumentApi?
            if (api == null) {
                // A null API is turned into an UninitializedPropertyAccessException, which the
                // catch below emits as Failure instead of letting it escape.
                opaqueValue = (opaqueSeed + 113) % 128
                Intrinsics.throwUninitializedPropertyAccessException("")
            }
            val uploadResponse: ResponseBody = api!!.generateUploadUrl(endpoint)
            // The parser turns the raw ResponseBody into the Photo model that the Success result
            // carries.
            val uploadModel = jsonParser.parse(uploadResponse)
            val message = arrayOfNulls<Any>(1)
            // decodeString writes its string into slot 0 of the one-element array, which the next
            // line reads back.
            decodeString(intArrayOf(), false, "", message)
            Timber.d((message[0] as String).intern(), uploadModel)
            ApiResult.Success(uploadModel)
        } catch (e: Exception) {
            Timber.e(e)
            ApiResult.Failure(e)
        }
        // The emit sits outside the try, so an exception thrown by the collector reaches the
        // caller rather than becoming a Failure.
        collector.emit(result)
    }

    private companion object {
        private var cipherKey: ByteArray? = null
        private var encodedChars: CharArray? = null
        private var flowStateA = 0
        private var flowStateB = 1
        private var opaqueSeed = 1
        private var opaqueValue = 0

        /**
         * Runs initKeys first so that cipherKey and encodedChars are both set before any
         * decodeString or decryptString call reads them.
         */
        init {
            initKeys()
            encodedChars = charArrayOf()
        }

        private fun initKeys() {
            cipherKey = byteArrayOf()
        }

        // Builds a method name from the key bytes, each byte stepping the running value down.
        private fun decryptString(first: Short, second: Short, offset: Int): String {
            // With second equal to 0 the size is 1, so the result is a single character taken from
            // this starting value, and no key byte is read.
            var value = 119 - offset
            var index = first * 4 + 4
            val size = second * 3 + 1
            val key = cipherKey
            val out = ByteArray(size)
            var position = 0
            // When there is no key, the start value is recomputed from the index, and the index
            // moves one step forward.
            if (key == null) {
                value = index++ - value
            }
            while (true) {
                out[position] = value.toByte()
                if (++position == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each later character subtracts the next key byte, read from index first * 4 + 4
                // onward, from the running value.
                val step = key!![index]
                index++
                value += -step
            }
        }

        // Rebuilds a string from the shared character table: decodes the table, takes the
        // requested slice, unmasks it, then rotates, reverses and shifts it as the parameters ask.
        private fun decodeString(
            params: IntArray,
            reverse: Boolean,
            mask: String?,
            output: Array<Any?>
        ) {
            // The mask is converted with ISO-8859-1, one byte per character, so mask positions
            // line up with the characters of the slice.
            var maskData: Any? = mask
            val entryState = flowStateB + 57
            flowStateA = entryState % 128
            if (entryState % 2 != 0) {
                78 / 0
                if (mask != null) {
                    maskData = mask.toByteArray(Charsets.ISO_8859_1)
                }
            } else if (mask != null) {
                maskData = mask.toByteArray(Charsets.ISO_8859_1)
            }
            val maskBytes = maskData as ByteArray?
            val holder = IndexHolder()
            // The params layout is: start offset in the table, slice length, shift amount and
            // rotation count.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            val intType = Int::class.javaPrimitiveType
            // A non-null table is decoded one character at a time through a reflected one-argument
            // helper on every call; a null table reaches arraycopy as is.
            if (table != null) {
                flowStateA = (flowStateB + 87) % 128
                val decodedTable = CharArray(table.size)
                for (index in table.indices) {
                    val decodedChar = try {
                        val cache = ReflectionCache.methods
                        // A method is looked up once per cache id and then reused, so loadClass
                        // and getMethod run only while the cache slot is empty.
                        var method = cache[-779255673]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0', 0, 0) + 21,
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                836 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            method = owner.getMethod(decryptString(0, 0, 7), intType)
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause when there is one, so the helper's own exception
                        // surfaces rather than the reflection wrapper.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decodedChar
                }
                table = decodedTable
            }
            var result = CharArray(length)
            // Copies table[offset until offset + length]; a range outside the table makes
            // arraycopy throw.
            System.arraycopy(table, offset, result, 0, length)
            if (maskBytes != null) {
                val unmasked = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        result = unmasked
                        break
                    }
                    // A mask byte of 1 selects one two-argument helper and any other byte selects
                    // another; both get the current character and the previously unmasked one, so
                    // each output character depends on the one before it.
                    if (maskBytes[position].toInt() == 1) {
                        flowStateB = (flowStateA + 123) % 128
                        val current = result[position]
                        unmasked[position] = try {
                            val cache = ReflectionCache.methods
                            var method = cache[1344417955]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val owner = ReflectionCache.loadClass(
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18,
                                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                    206 - View.MeasureSpec.getMode(0)
                                ) as Class<*>
                                method = owner.getMethod(
                                    decryptString(0, 0, cipherKey!!.size.toByte().toInt()),
                                    intType,
                                    intType
                                )
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val current = result[position]
                        unmasked[position] = try {
                            val cache = ReflectionCache.methods
                            var method = cache[177184505]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    18 - (Process.myPid() shr 22),
                                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                    564 - ((Process.getThreadPriority(0) + 20) shr 6)
                                ) as Class<*>
                                method = owner.getMethod(decryptString(0, 0, 0), intType, intType)
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Carries the freshly unmasked character forward as the previous value for the
                    // next position.
                    previous = unmasked[holder.index]
                    try {
                        val cache = ReflectionCache.methods
                        var method = cache[1992222872]
                        if (method == null) {
                            val classId = 19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.loadClass(
                                classId,
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                974 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            ) as Class<*>
                            // The loop has no index increment of its own, so it ends only when
                            // this helper, given the holder twice, moves holder.index forward.
                            method = owner.getMethod(decryptString(0, 0, 1), Any::class.java, Any::class.java)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab". A
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reverses the slice into a new array, for example "abc" becomes "cba".
            if (reverse) {
                flowStateA = (flowStateB + 83) % 128
                val reversed = CharArray(length)
                holder.index = 0
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = result[length - position - 1]
                    holder.index = position + 1
                }
                result = reversed
            }
            // Lowers each character code by the shift value; the loop starts at position 1 when
            // shiftState is odd, which leaves the first character unshifted.
            if (shift > 0) {
                val shiftState = flowStateB + 19
                flowStateA = shiftState % 128
                holder.index = if (shiftState % 2 != 0) 1 else 0
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        break
                    }
                    result[position] = result[position] - params[2]
                    holder.index = position + 1
                }
            }
            // Publishes the finished characters as a String in the caller's output slot.
            output[0] = String(result)
        }
    }
}
