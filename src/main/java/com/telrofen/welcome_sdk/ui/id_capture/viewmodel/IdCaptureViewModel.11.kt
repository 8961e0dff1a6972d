package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.reflect.Method

class IdCaptureViewModel(
    private val audioPermissionHandler: AudioPermissionHandler,
    private val repository: IdCaptureRepository,
    private val analytics: IdCaptureAnalytics,
    private val frameLogger: IdCaptureFrameLogger
) : ViewModel() {

    private var count = 0

    private lateinit var documentType: DocumentType

    private val _uiState: StateFlow<CaptureUiState>
    private val exceptionHandler: CoroutineExceptionHandler

    // Takes the next frame as a manual capture, stores it and starts the upload.
    private fun onManualCapture(): Unit = dispatch { it.copy(isTakingPhotoManually = true) }
        .also {
            val decoded = arrayOfNulls<Any>(1)
            decryptString("", null, null, KeyEvent.getDeadChar(0, 0) + 127, decoded)
            Timber.d(StringBuilder(59).append((decoded[0] as String).intern()).append(documentType).toString())
        }
        .also {
            viewModelScope.launch(exceptionHandler) {
                ManualCaptureStrings.flowState = (ManualCaptureStrings.flowSeed + 109) % 128
                singleNextCapture()
                    .also { bitmap -> captureResultHolder.updateManualCapture(bitmap) }
                    .also {
                        val decoded = arrayOfNulls<Any>(1)
                        ManualCaptureStrings.decrypt("", null, null, TextUtils.getCapsMode("", 0, 0) + 127, decoded)
                        Timber.d(StringBuilder(58).append((decoded[0] as String).intern()).append(documentType).toString())
                    }
                    .also { startDocumentUpload() }
                ManualCaptureStrings.flowSeed = (ManualCaptureStrings.flowState + 57) % 128
            }
        }
        .also { branchState = (branchSeed + 103) % 128 }

    // String decoder used by the manual capture coroutine.
    private object ManualCaptureStrings {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameOffset = 121
        private var roundParity = 0
        private var roundStep = 1
        var flowSeed = 0
        var flowState = 1
        private val table: CharArray? = charArrayOf()
        private val tableShift = -1918702606
        private val useChars = true
        private val useBytes = true

        // Decodes an encoded string and stores the result in out[0].
        fun decrypt(source: String?, codes: IntArray?, chars: String?, shift: Int, out: Array<Any?>) {
            val entry = roundParity + 19
            roundStep = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val charInput = chars?.toCharArray()
            val byteInput = (source as java.lang.String?)?.getBytes("")
            val buffer = DecodeBuffer()
            var alphabet = table
            val intType = Int::class.javaPrimitiveType
            try {
                if (alphabet != null) {
                    val length = alphabet.size
                    val mapped = CharArray(length)
                    var index = 0
                    while (index < length) {
                        val round = roundParity + 59
                        roundStep = round % 128
                        if (round % 2 == 0) {
                            val current = alphabet[index]
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2117190757]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    18 - TextUtils.indexOf("", '0', 0, 0),
                                    TextUtils.indexOf("", "", 0).toChar(),
                                    TextUtils.getOffsetBefore("", 0) + 435
                                ) as Class<*>
                                val key = nameBytes!![1]
                                method = owner.getMethod(
                                    decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x12).toByte()),
                                    intType
                                )
                                cache[-2117190757] = method
                            }
                            mapped[index] = (method as Method).invoke(null, current.code) as Char
                            index--
                            continue
                        }
                        val current = alphabet[index]
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2117190757]
                        if (method == null) {
                            val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 19
                            val second = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.loadClass(
                                first,
                                second,
                                436 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x12).toByte()),
                                intType
                            )
                            cache[-2117190757] = method
                        }
                        mapped[index] = (method as Method).invoke(null, current.code) as Char
                        index++
                    }
                    roundParity = (roundStep + 9) % 128
                    alphabet = mapped
                }
                val offsetCache = ReflectionCache.methodCache
                var offsetMethod = offsetCache[1128506686]
                if (offsetMethod == null) {
                    val owner = ReflectionCache.loadClass(
                        19 - View.resolveSize(0, 0),
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 44892).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 169
                    ) as Class<*>
                    val key = nameBytes!![1]
                    offsetMethod = owner.getMethod(
                        decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x13).toByte()),
                        intType
                    )
                    offsetCache[1128506686] = offsetMethod
                }
                val offset = (offsetMethod as Method).invoke(null, tableShift) as Int
                if (useBytes) {
                    buffer.count = byteInput!!.size
                    val decoded = CharArray(buffer.count)
                    buffer.position = 0
                    while (true) {
                        val position = buffer.position
                        var end = buffer.count
                        if (position >= end) {
                            out[0] = String(decoded)
                            return
                        }
                        end--
                        decoded[position] = (alphabet!![byteInput[end - position] + shift].code - offset).toChar()
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                20 - ExpandableListView.getPackedPositionGroup(0L),
                                (40197 - View.MeasureSpec.getMode(0)).toChar(),
                                913 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), key),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    }
                }
                if (useChars) {
                    val charRound = roundStep + 17
                    roundParity = charRound % 128
                    buffer.count = charInput!!.size
                    val decoded = CharArray(buffer.count)
                    buffer.position = if (charRound % 2 != 0) 1 else 0
                    while (true) {
                        val position = buffer.position
                        var end = buffer.count
                        if (position >= end) {
                            out[0] = String(decoded)
                            return
                        }
                        roundStep = (roundParity + 105) % 128
                        end--
                        decoded[position] = (alphabet!![charInput[end - position].code - shift].code - offset).toChar()
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val first = 20 - (Process.myPid() shr 22)
                            val second = (40197 - View.resolveSize(0, 0)).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                first,
                                second,
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 913
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), key),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    }
                }
                buffer.count = codes!!.size
                val decoded = CharArray(buffer.count)
                buffer.position = 0
                roundParity = (roundStep + 99) % 128
                while (true) {
                    var position = buffer.position
                    var end = buffer.count
                    if (position >= end) {
                        break
                    }
                    end--
                    decoded[position] = (alphabet!![codes[end - position] - shift].code - offset).toChar()
                    position++
                    buffer.position = position
                }
                out[0] = String(decoded)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a reflected method name from the key bytes.
        private fun decodeName(base: Short, half: Int, seed: Byte): String {
            val key = nameBytes
            val doubled = half * 2
            var value = 122 - seed * 3
            var keyIndex = base + 4
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            if (key == null) {
                value = keyIndex + -value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                keyIndex++
                val next = index + 1
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                value += -key!![keyIndex]
                index = next
            }
        }
    }

    private companion object {
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var decodeParity = 0
        private var decodeStep = 0
        var branchSeed = 0
        var branchState = 0
    }
}
