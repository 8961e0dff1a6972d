/*
 * Keeps one string value in an injected SharedPreferences, either as plain text through save,
 * dispatch and storeRaw, or as ciphertext through putEncrypted, and reads it back with
 * getStoredValue and readDecrypted. Each preference key is produced at run time by decodeString
 * into a one-element out array, and the encrypted paths pass that result through
 * CipherUtils.sha1Hex first. CipherUtils supplies the SecretKey, encryption and decryption;
 * encrypted bytes are stored as the text form of a byte array and parsed back into bytes on read.
 * setPreferences must run before any other call, because every method reads the lateinit
 * preferences field.
 */
package com.telrofen.welcome_sdk.data.local

import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.utils.CipherUtils
import com.reflect.decode.DecodeState
import com.reflect.decode.tables.DecodeTables
import java.lang.reflect.Method
import javax.crypto.SecretKey
import timber.log.Timber

object SecurePrefs {

    // 0xe421449f46576658 as a signed long
    private const val XOR_MASK = -0x1bdebb60b9a899a8L

    /**
     * Byte source read by methodName and indexed at position 1 inside decodeString; nothing in
     * this object assigns it again.
     */
    private var nameBytes: ByteArray? = byteArrayOf()

    private val longKey: Long = -2008248507959908776L

    private val intKey: Int = 1180132952

    private val charKey: Char = '\uca65'

    /**
     * Reading this before setPreferences throws; readDecrypted and putEncrypted catch and log
     * that, while getStoredValue and storeRaw let it propagate.
     */
    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun dispatch(args: Array<Any?>, id: Int, check: Int, seed: Int): Any? {
        return storeRaw(args)
    }

    @JvmStatic
    fun setPreferences(prefs: SharedPreferences) {
        preferences = prefs
    }

    @JvmStatic
    fun save(data: String) {
        // Wraps data in a one-element array so storeRaw finds it at args[0]; the numeric arguments
        // do not change the outcome.
        dispatch(arrayOf(data), 1918907841, -1918907841, System.currentTimeMillis().toInt())
    }

    @JvmStatic
    fun getStoredValue(): String? {
        val prefs = preferences
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // Maps the fraction's sign to -1, 0 or 1 and adds 42032, so a fraction of 0.0 gives char
        // code 42032.
        val seed = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 42032).toChar()
        val out = arrayOfNulls<Any>(1)
        decodeString("", seed, "\u0000\u0000\u0000\u0000", View.getDefaultSize(0, 0), "", out)
        // Returns the stored text as is, without decrypting it, or null when the key is absent.
        val encrypted = prefs.getString((out[0] as String).intern(), null)
        return encrypted
    }

    @JvmStatic
    fun readDecrypted(): String? {
        try {
            val prefs = preferences
            val keySeed = KeyEvent.getDeadChar(0, 0).toChar()
            // Thread priorities from -20 to 19 make the sum 0 to 39, so the shift by 6 gives 0.
            val keyOffset = (Process.getThreadPriority(0) + 20) shr 6
            val keyOut = arrayOfNulls<Any>(1)
            decodeString("", keySeed, "\u0000\u0000\u0000\u0000", keyOffset, "", keyOut)
            // The key is hashed before lookup, and an absent value returns null before any
            // parsing.
            val encrypted = prefs.getString(
                CipherUtils.sha1Hex((keyOut[0] as String).intern()),
                null
            ) ?: return null

            // Drops the first and last characters, which match the brackets that contentToString
            // adds in putEncrypted; a value shorter than two characters makes substring throw,
            // which the catch turns into null.
            val stripped = encrypted.substring(1, encrypted.length - 1)
            val separatorSeed = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 10065).toChar()
            val separatorOffset = KeyEvent.getDeadChar(0, 0)
            val separatorOut = arrayOfNulls<Any>(1)
            decodeString("", separatorSeed, "\u0000\u0000\u0000\u0000", separatorOffset, "", separatorOut)
            // Each piece must parse as a byte from -128 to 127; any other text throws
            // NumberFormatException and the method returns null.
            val bytes = stripped
                .split((separatorOut[0] as String).intern())
                .map { it.toByte() }
                .toByteArray()
            // The key comes from CipherUtils.dispatch called with an empty argument array, the
            // same call putEncrypted uses for encryption.
            return CipherUtils.decrypt(
                bytes,
                CipherUtils.dispatch(arrayOf<Any?>(), -1809085404, 1809085406, System.currentTimeMillis().toInt()) as SecretKey?
            )
        } catch (e: Exception) {
            // Any failure in lookup, parsing or decryption is logged and reported as null instead
            // of being thrown.
            Timber.e(e)
            return null
        }
    }

    @JvmStatic
    fun putEncrypted(data: String) {
        try {
            // Empty input skips encryption and is written unchanged under the hashed key.
            if (data.isEmpty()) {
                val editor = preferences.edit()
                // Any timeout below 65536 ms gives 0 after the shift by 16.
                val seed = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val out = arrayOfNulls<Any>(1)
                decodeString("", seed, "\u0000\u0000\u0000\u0000", Color.alpha(0), "", out)
                editor.putString(CipherUtils.sha1Hex((out[0] as String).intern()), data)
                editor.apply()
            } else {
                // Encrypts data with the key from CipherUtils.dispatch; the result is cast to a
                // nullable ByteArray.
                val encryptedBytes = CipherUtils.dispatch(
                    arrayOf<Any?>(
                        data,
                        CipherUtils.dispatch(arrayOf<Any?>(), -1809085404, 1809085406, System.currentTimeMillis().toInt()) as SecretKey?,
                    ),
                    -1561685195,
                    1561685196,
                    System.currentTimeMillis().toInt()
                ) as ByteArray?

                val rawString = encryptedBytes.contentToString()
                val editor = preferences.edit()
                val maxVolume = AudioTrack.getMaxVolume()
                // A positive maximum volume gives 0; a volume of 0.0 gives -1, which toChar turns
                // into code 0xFFFF.
                val seed = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                val out = arrayOfNulls<Any>(1)
                decodeString("", seed, "\u0000\u0000\u0000\u0000", TextUtils.indexOf("", "", 0), "", out)
                // For example, bytes {1, -2} are stored as "[1, -2]", and a null array as "null".
                editor.putString(CipherUtils.sha1Hex((out[0] as String).intern()), rawString)
                editor.apply()
            }
        } catch (e: Exception) {
            // Failures are only logged; since putString follows encryption, nothing is written
            // when encryption throws.
            Timber.e(e)
        }
    }

    // Stores the given value unencrypted under the plain (non-derived) key
    private fun storeRaw(args: Array<Any?>): Any? {
        // There is no try here, so a non-String argument or a missing preferences object throws
        // back through dispatch to save.
        val value = args[0] as String
        val editor = preferences.edit()
        val seed = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 42032).toChar()
        val out = arrayOfNulls<Any>(1)
        decodeString("", seed, "\u0000\u0000\u0000\u0000", KeyEvent.keyCodeFromString(""), "", out)
        // Unlike putEncrypted, the decoded key is used without hashing.
        editor.putString((out[0] as String).intern(), value)
        editor.apply()
        return null
    }

    // Decodes an obfuscated string and stores the result in out[0]
    private fun decodeString(key: String, seed: Char, table: String, offset: Int, data: String, out: Array<Any?>) {
        // Indexes key at 0 and table at 2 below, so key needs at least one character and table at
        // least three.
        val dataChars = data.toCharArray()
        val tableChars = table.toCharArray()
        val keyChars = key.toCharArray()
        val state = DecodeState()
        val keyCopy = CharArray(keyChars.size)
        val tableCopy = CharArray(tableChars.size)
        System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
        System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
        // The seed is mixed into the first key character by xor; for example, code 97 xor seed 1
        // gives 96.
        keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
        tableCopy[2] = tableCopy[2] + offset.toChar().code
        val result = CharArray(dataChars.size)
        // The index lives in state so the reflective methods below can read it; the loop runs once
        // per data character.
        state.index = 0
        while (state.index < dataChars.size) {
            try {
                // Each Method is looked up once through DecodeTables.loadClass and cached under a
                // fixed int key, so later iterations and later calls reuse it.
                val cache = DecodeTables.methodCache
                var firstMethod = cache[-825059902]
                if (firstMethod == null) {
                    val elapsed = SystemClock.elapsedRealtime()
                    val cls = DecodeTables.loadClass(
                        (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 17,
                        (27884 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 546
                    ) as Class<*>
                    val zero: Byte = 0
                    firstMethod = cls.getMethod(
                        methodName(zero, zero.toInt(), (zero.toInt() or 0x12).toShort()),
                        Any::class.java
                    )
                    cache.put(-825059902, firstMethod)
                }
                // The int returned here selects the tableCopy entry used in both products below.
                val first = (firstMethod as Method).invoke(null, state) as Int

                var secondMethod = cache[793057651]
                if (secondMethod == null) {
                    val cls = DecodeTables.loadClass(
                        20 - View.MeasureSpec.getSize(0),
                        (Process.myTid() shr 22).toChar(),
                        1111 - View.MeasureSpec.getSize(0)
                    ) as Class<*>
                    val zero: Byte = 0
                    secondMethod = cls.getMethod(
                        methodName(zero, zero.toInt(), nameBytes!![1].toShort()),
                        Any::class.java
                    )
                    cache.put(793057651, secondMethod)
                }
                val second = (secondMethod as Method).invoke(null, state) as Int

                // index % 4 cycles through the first four key characters.
                val product = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                var stepMethod = cache[-127784154]
                val intType = Int::class.javaPrimitiveType
                if (stepMethod == null) {
                    stepMethod = (DecodeTables.loadClass(
                        17 - (KeyEvent.getMaxKeyCode() shr 16),
                        (View.MeasureSpec.getMode(0) + 34565).toChar(),
                        67 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                    cache.put(-127784154, stepMethod)
                }
                (stepMethod as Method).invoke(null, state, product, tableChar.code)

                val secondProduct = keyCopy[second].code * 32718
                val secondTableChar = tableCopy[first]
                var charMethod = cache[1811629050]
                if (charMethod == null) {
                    val classId = TextUtils.lastIndexOf("", '0', 0) + 20
                    val classSeed = (Process.myTid() shr 22).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = DecodeTables.loadClass(
                        classId,
                        classSeed,
                        750 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    ) as Class<*>
                    val zero: Byte = 0
                    charMethod = cls.getMethod(methodName(zero, zero.toInt(), zero.toShort()), intType, intType)
                    cache.put(1811629050, charMethod)
                }
                val nextChar = (charMethod as Method).invoke(null, secondProduct, secondTableChar.code) as Char

                // These writes feed later iterations, so the step order must stay as is: table and
                // key are updated from this round's results before the next character.
                tableCopy[second] = nextChar
                val current = state.value
                keyCopy[second] = current
                val position = state.index
                // The output character is state.value xor the data character, further xored with
                // the three keys after each is combined with XOR_MASK, then cut to 16 bits.
                result[position] = ((current.code xor dataChars[position].code).toLong() xor
                        (longKey xor XOR_MASK) xor
                        (intKey.toLong() xor XOR_MASK).toInt().toLong() xor
                        (charKey.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // Set from the captured position, so the index always advances by exactly one per
                // character.
                state.index = position + 1
            } catch (e: Throwable) {
                // Reflective calls wrap failures, so the underlying cause is rethrown when there
                // is one.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // out[0] is set only after the loop completes; if it throws, out[0] stays null and the
        // callers' String cast fails.
        out[0] = String(result)
    }

    // Rebuilds a reflective method name from nameBytes
    private fun methodName(b: Byte, i: Int, s: Short): String {
        val bytes = nameBytes
        // With b and i both 0, the output array has length 1 and last is 0, so the loop returns at
        // once with one character: the low byte of s*3+66, without reading bytes.
        var value = s * 3 + 66
        val doubled = b * 2
        var position = 4 - i * 4
        val out = ByteArray(1 - doubled)
        val last = 0 - doubled
        var count: Int
        if (bytes == null) {
            count = 0
            value += -last
            position++
        } else {
            count = 0
        }
        while (true) {
            out[count] = value.toByte()
            // Each later character subtracts the next byte from the running value until count
            // reaches last.
            if (count == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val next = bytes!![position]
            count++
            value += -next
            position++
        }
    }
}
