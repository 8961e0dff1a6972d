/*
 * Handles one failed video upload attempt. It decides whether the job should retry, saves the new
 * attempt count in the job's extras, logs the error and reports an upload-error event for the
 * video. The retry flag and the counter are Ref holders shared with whoever created the callback,
 * so that code sees every write made here. Once the attempt limit is reached, it notifies the
 * session module and any registered upload callback instead of retrying.
 */
package com.telrofen.welcome_sdk.commons.video_upload

import android.app.job.JobParameters
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ModuleController
import com.stringguard.reflect.CharDecoder
import com.stringguard.reflect.tables.DecodeTables
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.lang.reflect.Method

internal class OnboardingCallback(
    private val shouldRetry: Ref.BooleanRef,
    private val attemptCount: Ref.IntRef,
    private val sessionModule: ModuleController,
    private val repository: IncodeWelcomeRepository,
    private val jobParams: JobParameters,
    private val service: VideoUploadJobService,
    private val videoId: String
) :
    Function1<Throwable, Unit> {

    private fun handleError(throwable: Throwable) {

        // A retry happens while fewer than three attempts came before this failure. With a count
        // of 2 the flag is set and the count becomes 3, so the next failure finds 3 and gives up.
        shouldRetry.element = if (attemptCount.element < 3) {
            true
        } else {
            sessionModule.handleUploadFailure(repository)

            // If no callback is registered, no listener is notified.
            VideoUploadJobService.Bridge.peekCallback()?.let {
                it.onVideoUploadFailed()
            }
            false
        }

        // The pre-increment updates the shared counter and also stores the new count in the job
        // extras, under a key rebuilt by decode.
        jobParams.extras.putInt(decode("", 1).intern(), ++attemptCount.element)

        Timber.e(
            throwable,
            decode("", 1).intern()
        )
        // This event is sent on every failure, whether or not a retry follows.
        service.sendEvent(videoId, Event.SCREEN_RECORD_VIDEO_UPLOAD_ERROR)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }

    companion object {
        private const val DECODE_KEY = 7467395613959717528L

        // Seed data for the names of the reflectively resolved decoder methods
        private val nameTable = byteArrayOf()
        private const val NAME_SEED = 41

        // Decodes an encrypted string, resolving the per-character steps reflectively
        private fun decode(encoded: String, mode: Int): String {
            val state = CharDecoder()
            // The first four unpacked characters feed each per-character step and are left out of
            // the returned string.
            val decoded = CharDecoder.unpack(DECODE_KEY xor 0xd21631b666bd947duL.toLong(), encoded.toCharArray(), mode)
            state.cursor = 4
            while (state.cursor < decoded.size) {
                val position = state.cursor
                state.offset = position - 4
                try {
                    val cache = DecodeTables.reflectionCache
                    // Looked-up methods are kept in the shared reflection cache, so each one is
                    // resolved only once.
                    var charMethod = cache[1366391711]
                    if (charMethod == null) {
                        val owner = DecodeTables.loadClass(18, '\u0000', 564) as Class<*>
                        val seed = (NAME_SEED and 7).toByte()
                        val zero = (seed - 1).toByte()
                        charMethod = owner.getMethod(
                            methodName(seed.toInt(), zero.toInt(), zero.toInt()),
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        cache[1366391711] = charMethod
                    }
                    // Each character is first XORed with one of the four leading characters,
                    // chosen by its position modulo 4.
                    decoded[position] = (charMethod as Method).invoke(
                        null,
                        (decoded[position].code xor decoded[position % 4].code).toLong(),
                        state.offset.toLong(),
                        DECODE_KEY
                    ) as Char

                    var advanceMethod = cache[1620781711]
                    if (advanceMethod == null) {
                        val owner = DecodeTables.loadClass(19, '\uAF5C', 169) as Class<*>
                        advanceMethod = owner.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[1620781711] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    // This rethrows the underlying cause, so callers see the invoked method's own
                    // exception rather than the reflection wrapper.
                    throw error.cause ?: error
                }
            }
            return String(decoded, 4, decoded.size - 4)
        }

        // Builds a method name from the seed table, one byte per character
        private fun methodName(first: Int, second: Int, third: Int): String {
            // The first character code is 105 minus six times first, and each later character adds
            // the next table byte. When second is 0 the name is one character long and the table
            // is never read.
            var value = 105 - first * 6
            val length = 1 - second * 2
            val table = nameTable
            var tableIndex = 3 - third * 4
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                tableIndex++
                if (++index == length) {
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += table[tableIndex]
            }
        }
    }
}
