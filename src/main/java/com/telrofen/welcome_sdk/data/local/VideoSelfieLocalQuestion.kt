/*
 * Holds a question and answer pair that can travel between Android components as a Parcelable.
 * writeToParcel writes question then answer, and QuestionCreator reads them back in that same
 * order. toString builds its text from three pieces that the companion's decode produces around
 * the two fields. decode depends on the companion init having set the name table and key first. It
 * resolves two helper methods reflectively through DecodeTables and caches them by integer id.
 */
package com.telrofen.welcome_sdk.data.local

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.protect.reflect.DecodeState2
import com.protect.reflect.tables.DecodeTables
import java.lang.reflect.Method

@Keep
data class VideoSelfieLocalQuestion(
    val question: String,
    val answer: String
): Parcelable {
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in QuestionCreator.createFromParcel, or the two
     * fields come back swapped.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun toString(): String {
        // 76 only sizes the builder at the start; it still grows if the text is longer.
        val builder = StringBuilder(76)
        val prefix = arrayOfNulls<Any>(1)
        // getPackedPositionChild returns -1 for packed position 0, so the key here works out to
        // 64969.
        decode("", 64968 - ExpandableListView.getPackedPositionChild(0L), prefix)
        // The cast assumes decode stored a String in out[0].
        builder.append((prefix[0] as String).intern()).append(question)
        val separator = arrayOfNulls<Any>(1)
        // getMaxKeyCode is far below 65536, so the shift gives 0 and the key is 37039.
        decode("", (KeyEvent.getMaxKeyCode() shr 16) + 37039, separator)
        builder.append((separator[0] as String).intern()).append(answer)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val suffix = arrayOfNulls<Any>(1)
        // The packed position for group 0 is 0L, so the conditional yields 0 and the key is 7901.
        decode(
            "",
            7901 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
            suffix
        )
        return builder.append((suffix[0] as String).intern()).toString()
    }

    companion object {
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        /**
         * decode XORs each transformed value with a mask derived from this field.
         */
        private var decodeKey = 0L

        /**
         * This runs once during class initialization, before CREATOR is assigned, so the table and
         * key are set before any instance can call toString.
         */
        init {
            initMethodNameTable()
            initDecodeKey()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoSelfieLocalQuestion> = QuestionCreator()

        private fun initDecodeKey() {
            decodeKey = -3776424396040761337L
        }

        private fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 177
        }

        // Decodes an encoded string into out[0]; the per-character transform and the
        // index advance are resolved reflectively and cached.
        private fun decode(encoded: String, key: Int, out: Array<Any?>) {
            // The first pass turns each input character into a masked Long. The second pass turns
            // those values back into characters. Both passes stop only because the advance method
            // moves state.index forward.
            val chars = encoded.toCharArray()
            val state = DecodeState2()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            try {
                while (state.index < chars.size) {
                    val index = state.index
                    val cache = DecodeTables.reflectionCache
                    // Caching by id means resolveClass and getMethod run only the first time.
                    // Later characters and later calls reuse the stored Method.
                    var transform = cache.get(-1844831685)
                    if (transform == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val transformClass = DecodeTables.resolveClass(
                            TextUtils.indexOf("", "", 0) + 19,
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            638 - View.resolveSize(0, 0)
                        ) as Class<*>
                        transform = transformClass.getMethod(
                            decodeMethodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(-1844831685, transform)
                    }
                    // Invoking with a null receiver means the resolved method must be static. It
                    // receives the character code and the shared state object.
                    val transformed = (transform as Method).invoke(null, chars[index].code, state, state) as Long
                    // The mask is the same for every character, because decodeKey does not change
                    // during the loop.
                    values[index] = transformed xor (decodeKey xor 0x98864539846d8770uL.toLong())
                    var advance = cache.get(1887609901)
                    if (advance == null) {
                        advance = (DecodeTables.resolveClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 16,
                            (ExpandableListView.getPackedPositionGroup(0L) + 36655).toChar(),
                            34 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(1887609901, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                }
                val decodedChars = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    // toInt().toChar() keeps only the low 16 bits of each value.
                    decodedChars[index] = values[index].toInt().toChar()
                    val cache = DecodeTables.reflectionCache
                    // This uses the same cache id as the first pass, so the Method cached there is
                    // normally found here.
                    var advance = cache.get(1887609901)
                    if (advance == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val classId = 16 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        val classKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 36656).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        advance = (DecodeTables.resolveClass(
                            classId,
                            classKey,
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 33
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(1887609901, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                }
                out[0] = String(decodedChars)
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method in an InvocationTargetException.
                // Rethrowing the cause surfaces the original error, while errors without a cause
                // are rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the name table.
        private fun decodeMethodName(seed: Short, offset: Short, length: Byte): String {
            // The output has length*2+1 bytes. The first byte comes from the seed, and each later
            // byte adds the next table entry to the running value.
            var value = seed * 3 + 108
            val table = methodNameBytes
            val last = length * 2
            var position = 4 - offset * 3
            val bytes = ByteArray(last + 1)
            // When there is no table, the start value and position are shifted before the loop.
            if (table == null) {
                value += last
                position++
            }
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                // With a length of 0, last is 0, so the loop writes one byte and returns without
                // reading the table.
                if (i == last) {
                    // Each byte is read as unsigned, giving characters 0 to 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += table!![position]
                position++
                i++
            }
        }
    }

    class QuestionCreator: Parcelable.Creator<VideoSelfieLocalQuestion> {
        override fun createFromParcel(source: android.os.Parcel): VideoSelfieLocalQuestion {
            // writeToParcel only writes non-null strings, so the !! checks hold for parcels it
            // produced.
            return VideoSelfieLocalQuestion(
                question = source.readString()!!,
                answer = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoSelfieLocalQuestion?> {
            // The framework calls this to get a typed array when it unparcels an array of these
            // objects.
            return arrayOfNulls(size)
        }
    }
}
