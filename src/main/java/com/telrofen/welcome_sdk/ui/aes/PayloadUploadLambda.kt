package com.telrofen.welcome_sdk.ui.aes

import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.reflect.DecodeState4
import com.guard.reflect.tables.ReflectionCache
import com.telrofen.welcome_sdk.data.local.SecurePrefs
import com.telrofen.welcome_sdk.data.remote.ApiResult
import com.telrofen.welcome_sdk.data.remote.WelcomeApiClient
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import java.lang.reflect.Method
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Suspend body that posts a JSON payload built from [rawInput] and returns the upload result.
 *
 * Body shape: `{ strField: rawInput, boolField: true }`. Both keys and the media type are
 * decoded at runtime.
 */
internal class PayloadUploadLambda(private val rawInput: String) {

    /**
     * Builds the request body and hands it to [WelcomeApiClient.uploadData].
     *
     * @return Flow of [ApiResult] wrapping the typed [ResponseBean] body.
     */
    suspend fun runSuspend(): Flow<ApiResult<ResponseBean>> {
        offsetCursor = (lastOffset + 85) % 128
        val json = JSONObject()

        val strFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val strKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            129 - (if (strFraction > 0.0f) 1 else if (strFraction == 0.0f) 0 else -1),
            TextUtils.indexOf("", '0', 0) + 12,
            true,
            (android.os.Process.myTid() shr 22) + 5,
            "",
            strKeyOut,
        )
        val strField = (strKeyOut[0] as String).intern()

        val boolFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val boolKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            (if (boolFraction > 0.0f) 1 else if (boolFraction == 0.0f) 0 else -1) + 131,
            13 - (ViewConfiguration.getEdgeSlop() shr 16),
            false,
            6 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            "",
            boolKeyOut,
        )
        val boolField = (boolKeyOut[0] as String).intern()

        json.putOpt(strField, rawInput)
        json.putOpt(boolField, true)

        val mediaTypeOut = arrayOfNulls<Any>(1)
        val body: RequestBody = json.toString()
            .toRequestBody(
                run {
                    decodeString(
                        128 - TextUtils.indexOf("", "", 0, 0),
                        16 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        false,
                        10 - TextUtils.lastIndexOf("", '0', 0, 0),
                        "",
                        mediaTypeOut,
                    )
                    (mediaTypeOut[0] as String).intern().toMediaType()
                }
            )

        val result = WelcomeApiClient.uploadData(SecurePrefs.readDecrypted(), body)
        offsetCursor = (lastOffset + 69) % 128
        return result
    }

    companion object {
        private var decodeCounter = 0

        private var decodeParity = 1

        private var offsetCursor = 1

        private var lastOffset = 0

        private var obfuscationKey = -581663048

        private var keyBytes: ByteArray? = null

        private var xorSeed = 224

        init {
            keyBytes = byteArrayOf()
            xorSeed = 224
        }

        /**
         * Decodes [encoded] into [dst] slot 0: each character is offset by [decodeSeed] and
         * remapped through a reflectively resolved method, then the result is optionally
         * rotated by [rotation] and reversed.
         */
        private fun decodeString(
            decodeSeed: Int,
            outputCapacity: Int,
            needsReverse: Boolean,
            rotation: Int,
            encoded: String?,
            dst: Array<Any?>,
        ) {
            val entry = decodeCounter + 105
            var parity = entry % 128
            decodeParity = parity
            if (entry % 2 == 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 45 / 0
            }
            val chars = if (encoded == null) {
                null
            } else {
                parity += 23
                decodeCounter = parity % 128
                if (parity % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                encoded.toCharArray()
            }

            val state = DecodeState4()
            var out = CharArray(outputCapacity)
            state.index = 0
            try {
                while (state.index < outputCapacity) {
                    val pos = state.index
                    state.current = chars!![pos].code
                    out[pos] = (decodeSeed + state.current).toChar()

                    val cache = ReflectionCache.methods
                    var mapMethod = cache[-815497921]
                    if (mapMethod == null) {
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 21,
                            (60077 - AndroidCharacter.getMirror('0').code).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 1131,
                        ) as Class<*>
                        val low: Byte = 0
                        val high = (low - 1).toByte()
                        mapMethod = owner.getMethod(
                            decryptString(low.toShort(), high.toShort(), (high + 1).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache.put(-815497921, mapMethod)
                    }
                    out[pos] = (mapMethod as Method).invoke(null, out[pos].code, obfuscationKey) as Char

                    // The step method advances state.index.
                    var stepMethod = cache[-1693803558]
                    if (stepMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val owner = ReflectionCache.resolveClass(
                            19 - (android.os.Process.myTid() shr 22),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 205,
                        ) as Class<*>
                        val one: Byte = 1
                        val minusOne = (-one).toByte()
                        stepMethod = owner.getMethod(
                            decryptString(one.toShort(), minusOne.toShort(), (minusOne + 1).toByte()),
                            Any::class.java,
                            Any::class.java,
                        )
                        cache.put(-1693803558, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                }
                if (rotation > 0) {
                    state.shift = rotation
                    val tmp = CharArray(outputCapacity)
                    System.arraycopy(out, 0, tmp, 0, outputCapacity)
                    System.arraycopy(tmp, 0, out, outputCapacity - state.shift, state.shift)
                    System.arraycopy(tmp, state.shift, out, 0, outputCapacity - state.shift)
                }
                if (needsReverse) {
                    val rev = CharArray(outputCapacity)
                    state.index = 0
                    while (state.index < outputCapacity) {
                        rev[state.index] = out[outputCapacity - state.index - 1]
                        val cache = ReflectionCache.methods
                        var stepMethod = cache[-1693803558]
                        if (stepMethod == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                                KeyEvent.normalizeMetaState(0).toChar(),
                                205 - MotionEvent.axisFromString(""),
                            ) as Class<*>
                            val one: Byte = 1
                            val minusOne = (-one).toByte()
                            stepMethod = owner.getMethod(
                                decryptString(one.toShort(), minusOne.toShort(), (minusOne + 1).toByte()),
                                Any::class.java,
                                Any::class.java,
                            )
                            cache.put(-1693803558, stepMethod)
                        }
                        (stepMethod as Method).invoke(null, state, state)
                    }
                    out = rev
                }
                val decoded = String(out)
                val exit = decodeParity + 123
                decodeCounter = exit % 128
                if (exit % 2 != 0) {
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val trap = 27 / 0
                }
                dst[0] = decoded
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        /** Builds a short name from [keyBytes], starting at a value derived from [offset]. */
        @JvmStatic
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decryptString(offset: Short, mask: Short, length: Byte): String {
            val n = length * 2 + 1
            var idx = offset * 2 + 104
            var keyIdx = mask + 4
            val keys = keyBytes
            val out = ByteArray(n)
            if (keys == null) {
                idx += n
            }
            var i = 0
            while (true) {
                val next = i + 1
                out[i] = idx.toByte()
                if (next == n) {
                    return java.lang.String(out, 0).toString()
                }
                keyIdx++
                idx += keys!![keyIdx]
                i = next
            }
        }
    }
}
