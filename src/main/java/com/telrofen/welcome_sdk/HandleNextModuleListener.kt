package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.SessionConstants
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.listeners.SelfieScanListener
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.strings.decode.IndexHolder
import com.strings.decode.reflect.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Listener for the selfie scan module that:
 *
 * 1. Resumes the onboarding flow to next step
 * 2. Passes callbacks to the developer
 *
 * @param currentModule The current module, a [SelfieScan]
 * @param incodeOnboardingSdk The onboarding instance running the flow
 * @param onboardingListener The callback passed by developer to notify developer of module
 */
internal class HandleNextModuleListener(
        private val currentModule: BaseModule,
        private val incodeOnboardingSdk: IncodeWelcome,
        private val onboardingListener: IncodeWelcome.OnboardingListener
) : SelfieScanListener {

    override fun onSelfieScanCompleted(result: SelfieScanResult) {
        Timber.d(
                decode(0, 50, '\u0000').intern(),
                result
        )

        // If we streamed the frames, we disconnect from session
        if ((currentModule as SelfieScan).isStreamFramesEnabled) {
            incodeOnboardingSdk.disconnectOpenTokSession(
                    SessionConstants.STREAM_FRAMES_KEY
            )
        }

        incodeOnboardingSdk.screenRecordingManager.cancel()
        onboardingListener.onSelfieScanCompleted(result)
        incodeOnboardingSdk.advanceToNextModule()
    }

    override fun onError(throwable: Throwable) {
        Timber.e(
                throwable,
                decode(50, 14, '\u875A').intern()
        )

        // Stop tracking motion data in case that the user leaves the flow by error
        incodeOnboardingSdk.movementDetector?.stopMotionDataTracking()

        // Close streaming if its enabled
        if ((currentModule as SelfieScan).isStreamFramesEnabled) {
            incodeOnboardingSdk.disconnectOpenTokSession(
                    SessionConstants.STREAM_FRAMES_KEY
            )
        }

        onboardingListener.onError(throwable)
    }

    override fun onUserCancelled() {
        Timber.d(
                decode(64, 22, '\u0000').intern()
        )

        // Stop tracking motion data in case that the user leaves the flow by canceling the scan
        incodeOnboardingSdk.movementDetector?.stopMotionDataTracking()

        // Close streaming if its enabled
        if ((currentModule as SelfieScan).isStreamFramesEnabled) {
            incodeOnboardingSdk.disconnectOpenTokSession(
                    SessionConstants.STREAM_FRAMES_KEY
            )
        }

        onboardingListener.onUserCancelled()
    }

    private companion object {
        private val encodedChars = charArrayOf()
        private val methodNameBytes = byteArrayOf()
        private const val DECODE_KEY = -4550347442019734953L

        /**
         * Decodes [length] characters of [encodedChars] starting at [offset], using methods
         * resolved by reflection and cached in [ReflectionCache.methods].
         */
        private fun decode(offset: Int, length: Int, key: Char): String {
            try {
                val holder = IndexHolder()
                val values = LongArray(length)
                holder.index = 0
                while (holder.index < length) {
                    val index = holder.index
                    val seed = cachedMethod(
                            2125236548, 18, '\u6CEC', 546,
                            { methodName(-1, 0, 1) },
                            Int::class.javaPrimitiveType
                    ).invoke(null, encodedChars[offset + index].code) as Long
                    values[index] = cachedMethod(
                            -2117570209, 20, '\u0000', 1209,
                            { methodName(-1, 0, 0) },
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                    ).invoke(null, seed, index.toLong(), DECODE_KEY, key.code) as Long
                    advance(holder)
                }
                val chars = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    val index = holder.index
                    chars[index] = values[index].toInt().toChar()
                    advance(holder)
                }
                return String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun advance(holder: IndexHolder) {
            cachedMethod(
                    -349473206, 19, '\u0000', 713,
                    { methodName(-1, 0, methodNameBytes[1].toInt()) },
                    Any::class.java,
                    Any::class.java
            ).invoke(null, holder, holder)
        }

        private fun cachedMethod(
                cacheKey: Int,
                typeId: Int,
                typeKey: Char,
                typeIndex: Int,
                name: () -> String,
                vararg parameterTypes: Class<*>?
        ): Method {
            val methods = ReflectionCache.methods
            var method = methods[cacheKey] as Method?
            if (method == null) {
                val type = ReflectionCache.loadClass(typeId, typeKey, typeIndex) as Class<*>
                method = type.getMethod(name(), *parameterTypes)
                methods[cacheKey] = method
            }
            return method!!
        }

        // Builds a method name from methodNameBytes; each byte is taken as a char code 0..255
        private fun methodName(start: Int, count: Int, seed: Int): String {
            val last = -(count * 3)
            var position = start + 4
            var current = seed + 102
            val bytes = ByteArray(1 - count * 3)
            var i = 0
            while (true) {
                position++
                bytes[i] = current.toByte()
                if (i == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                i++
                current += -methodNameBytes[position]
            }
        }
    }
}
