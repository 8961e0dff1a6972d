package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.strings.decoder.IndexHolder
import com.strings.decoder.cache.ReflectionCache
import java.lang.reflect.Method
import java.util.Locale

object CountryCodeResolver {

    /**
     * Get country code from the SIM card, or from the device locale when the SIM gives none
     * @param context: Context of the APP
     * @return String: country code
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        // decodeString hands back its result by writing into index 0 of this one-element array,
        // not by returning it.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(
            View.MeasureSpec.makeMeasureSpec(0, 0),
            5 - Color.green(0),
            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 33802).toChar(),
            decoded
        )
        val cc = (decoded[0] as String).intern()
        // The decoded string is passed to getSystemService as the service name, and the result is
        // cast without a check, so a null or any other type of service makes this cast throw.
        val tm = context.getSystemService(cc) as TelephonyManager

        // The SIM's ISO code is uppercased with the default locale, so a SIM reporting "gb" yields
        // "GB".
        var countryCode = tm.simCountryIso.uppercase(Locale.getDefault())

        // When the SIM reports no code, the country of the first locale in the app configuration
        // is used instead; if that is empty too, the empty string is returned.
        if (countryCode.isEmpty()) {
            countryCode = context.resources.configuration.locales[0].country
        }

        return countryCode
    }

    // Character table and key of the encoded strings
    private lateinit var encodedChars: CharArray
    /**
     * decodeKey is passed unchanged into every per-character call of the second reflective method
     * in decodeString.
     */
    private var decodeKey = 0L

    // Byte table of the encoded method names
    private var nameBytes: ByteArray? = null
    private var nameSeed = 0

    /**
     * The fields are declared above this block, so their initializers run first and the values
     * assigned here are the ones that stay; both tables are therefore set before getCountryCode
     * can reach decodeString.
     */
    init {
        initByteTables()
        initDecodeTable()
    }

    // Decodes a string from the character table with methods looked up by reflection
    private fun decodeString(offset: Int, length: Int, seed: Char, out: Array<Any?>) {
        try {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            // The loop ends only because the reflective call at the end of each pass changes
            // holder.index; nothing else in the body touches it.
            while (holder.index < length) {
                val position = holder.index
                val encoded = encodedChars[offset + position]
                val cache = ReflectionCache.methods
                // Each Method is looked up once and stored in ReflectionCache.methods under a
                // fixed key, so later characters and later calls skip loadClass and getMethod.
                var toLong = cache[2125236548]
                if (toLong == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = ReflectionCache.loadClass(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18,
                        (27883 - TextUtils.lastIndexOf("", '0')).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 546
                    ) as Class<*>
                    toLong = owner.getMethod(decodeName(0, 0, 8), Int::class.javaPrimitiveType)
                    cache[2125236548] = toLong
                }
                // The char's code goes in as an Int and the result is unboxed as a Long; that
                // value, the position, decodeKey and the seed then feed the second method.
                val charValue = (toLong as Method).invoke(null, encoded.code) as Long

                var mix = cache[-2117570209]
                if (mix == null) {
                    val owner = ReflectionCache.loadClass(
                        20 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1209
                    ) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    mix = owner.getMethod(
                        decodeName(0, 0, 9),
                        longType,
                        longType,
                        longType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-2117570209] = mix
                }
                // holder.index still equals position here, because nothing has moved it yet in
                // this pass.
                values[position] = (mix as Method).invoke(
                    null,
                    charValue,
                    holder.index.toLong(),
                    decodeKey,
                    seed.code
                ) as Long

                // The same key is used in the second loop, so whichever loop first finds it
                // missing fills the cache for both.
                var advance = cache[-349473206]
                if (advance == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val owner = ReflectionCache.loadClass(
                        TextUtils.indexOf("", '0', 0, 0) + 20,
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 712
                    ) as Class<*>
                    advance = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    cache[-349473206] = advance
                }
                (advance as Method).invoke(null, holder, holder)
            }

            // The second pass narrows each long to a char: toInt then toChar keeps only the low 16
            // bits, so 0x10041L becomes 'A'.
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                val position = holder.index
                chars[position] = values[position].toInt().toChar()
                val cache = ReflectionCache.methods
                var advance = cache[-349473206]
                if (advance == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val owner = ReflectionCache.loadClass(
                        KeyEvent.getModifierMetaStateMask().toByte() + 20,
                        (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 712
                    ) as Class<*>
                    advance = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    cache[-349473206] = advance
                }
                (advance as Method).invoke(null, holder, holder)
            }
            out[0] = String(chars)
        } catch (err: Throwable) {
            // Method.invoke wraps exceptions thrown by the called method in
            // InvocationTargetException, so the cause is rethrown to surface the original error; a
            // throwable with no cause is rethrown as it is.
            throw err.cause ?: err
        }
    }

    private fun initDecodeTable() {
        encodedChars = CharArray(0)
        decodeKey = -9189730214945911900L
    }

    // Decodes a method name from the byte table
    private fun decodeName(first: Byte, second: Int, third: Short): String {
        // The result holds 1 - 3 * first bytes; every call here passes first as 0, so with a
        // non-null table it holds one byte, the loop never runs and the name is 111 - third as a
        // byte.
        var index = 4 - second * 4
        val table = nameBytes
        var value = 111 - third
        val count = first * 3
        val result = ByteArray(1 - count)
        val last = 0 - count
        var position = 0
        // With no table, the first index and value are both shifted by the starting index before
        // the first byte is written.
        if (table == null) {
            val next = index + 1
            value = -index + value
            index = next
        }
        result[position] = value.toByte()
        // Each further byte subtracts the next table byte from the running value, so each
        // character depends on all the bytes before it.
        while (position != last) {
            position++
            val b = table!![index]
            index++
            value = -b + value
            result[position] = value.toByte()
        }
        // ISO_8859_1 maps each byte to the char with the same unsigned value, so bytes above 127
        // are kept rather than replaced.
        return String(result, Charsets.ISO_8859_1)
    }

    private fun initByteTables() {
        nameBytes = ByteArray(0)
        nameSeed = 201
    }
}
