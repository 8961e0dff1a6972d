/*
 * Encrypts and decrypts UTF-8 strings with a symmetric cipher, and builds keys, digests, MACs and
 * hex text around it. Algorithm and transformation names are not literals: decodeChars and
 * decodeString rebuild them at each call from the object's private tables. Both decoders apply
 * per-character steps through methods looked up reflectively on classes from DecodeTables, and
 * invokeCached caches those methods by id. dispatch picks encryption, key derivation or key
 * construction from the sum of its op and magic arguments, and the public entry points pass paired
 * constants to reach each branch. Encryption prepends a fresh 12-byte IV that decrypt splits off
 * again. The private fields are declared before hexDigits, so they are set before its initializer
 * runs decodeChars during object setup.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.core.CharDecoder
import com.decoder.core.DecodeBuffer
import com.decoder.core.tables.DecodeTables
import com.telrofen.welcome_sdk.commons.ApiConfig
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2eCrypto
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherUtils {

    /**
     * Read only by methodName, starting at index 4 - offset * 3, with one byte read for each name
     * char after the first.
     */
    private var tableBytes: ByteArray = byteArrayOf()
    /**
     * decodeChars uses only the bits kept by masking with 0xb. With 151 that gives a name base of
     * 3 and an offset of 0, since nameOffset is nameBase - 3.
     */
    private var tableSeed: Int = 151

    /**
     * decodeString XORs this with a fixed constant before passing it to CharDecoder.decode, and
     * passes it unchanged as the third argument of the per-character method.
     */
    private var keySeed: Long = 1034173107149165285L
    /**
     * decodeChars maps every entry through a reflective int method on each call and then indexes
     * the result by input values offset by seed. Those sums must fall within the table's bounds.
     */
    private var charTable: CharArray = CharArray(0)
    /**
     * decodeChars maps this once per call through a reflective int method, and the result is
     * subtracted from every char looked up in the table.
     */
    private var shiftKey: Int = -1918702672
    /**
     * Used only when reverseFlag is false. It then selects the char-input path of decodeChars.
     */
    private var directFlag: Boolean = true
    /**
     * Checked first in decodeChars. When true, the byte input is used and the char and int inputs
     * are ignored.
     */
    private  var reverseFlag: Boolean = true

    /**
     * Built once at object initialization. The seed is 128 minus the sign of elapsedRealtimeNanos,
     * so 127 for a positive value. toHex indexes this with nibbles 0..15, so it needs at least 16
     * entries.
     */
    private val hexDigits: CharArray = arrayOfNulls<Any>(1).let { out ->
        val elapsed = SystemClock.elapsedRealtimeNanos()
        decodeChars("", null, null, 128 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1), out)
        (out[0] as String).intern().toCharArray()
    }

    /* ---------- ENCRYPTION ---------- */

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class,
        IllegalBlockSizeException::class, BadPaddingException::class, UnsupportedEncodingException::class
    )
    /**
     * The constants sum to 1, which selects the encryption branch of dispatch. The result is the
     * 12-byte IV followed by the cipher output. The timestamp argument does not affect the branch.
     */
    fun encryptString(plain: String, key: SecretKey?) : ByteArray =
        dispatch(arrayOf<Any?>(plain, key), -1561685195, 1561685196, System.currentTimeMillis().toInt()) as ByteArray

    /* ---------- DECRYPTION ---------- */

    @JvmStatic
    @Throws(
        NoSuchPaddingException::class, NoSuchAlgorithmException::class, InvalidKeyException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, UnsupportedEncodingException::class
    )
    /**
     * A null input returns null before any cipher is created. A non-null input must hold at least
     * the 12 IV bytes. The transformation comes from the same getTransformation as the encryption
     * branch, so both sides agree on it.
     */
    fun decrypt(ciphertext: ByteArray?, key: SecretKey?): String? {
        if (ciphertext == null) return null
        val cipher = Cipher.getInstance(getTransformation())
        // The first 12 bytes are the IV that encryption put in front of the ciphertext
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ciphertext, 0, 12))
        // Only the bytes after the IV are decrypted. For example, a 40-byte input yields 28 bytes
        // for doFinal.
        val plainBytes = cipher.doFinal(ciphertext, 12, ciphertext.size - 12)
        return String(plainBytes, StandardCharsets.UTF_8)
    }

    // Looks up (and caches) a runtime decoder method and invokes it, unwrapping reflective failures.
    private fun invokeCached(id: Int, lookup: () -> Method, vararg args: Any?): Any? {
        // The cache is keyed by the int id, so the lookup lambda and its loadClass arguments run
        // only on the first call for each id. Later calls reuse the stored Method.
        try {
            val cache = DecodeTables.methodCache
            var method: Any? = cache[id]
            if (method == null) {
                method = lookup()
                cache[id] = method
            }
            // A null receiver is passed, so the looked-up methods are invoked as static methods.
            return (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Rethrowing the cause unwraps the InvocationTargetException from Method.invoke, so
            // callers see the target's own exception. Lookup failures without a cause are rethrown
            // as they are.
            throw e.cause ?: e
        }
    }

    // Builds a reflective method name from the name table.
    private fun methodName(base: Int, length: Byte, offset: Byte): String {
        // The name has length * 3 + 1 chars. The first is base + 65 and each later one adds the
        // next table byte. With length 0 the size is 1, so the table is never read. With length 1
        // and offset 0, four chars are built from table[4..6].
        val size = length * 3 + 1
        val table = tableBytes
        var index = 4 - offset * 3
        var value = base + 65
        val result = ByteArray(size)
        var pos = 0
        while (true) {
            val next = pos + 1
            result[pos] = value.toByte()
            if (next == size) {
                // Masking with 0xFF maps each byte as unsigned, so a byte of -1 becomes char 255
                // instead of a negative value.
                return String(CharArray(size) { (result[it].toInt() and 0xFF).toChar() })
            }
            value += table[index]
            index++
            pos = next
        }
    }

    // Decodes an obfuscated string into out[0].
    @JvmStatic
    private fun decodeString(input: String?, seed: Int, out: Array<Any?>) {
        val inputChars: CharArray? = input?.toCharArray()
        val buffer = CharDecoder()
        // The decoded array carries a 4-char prefix ahead of the payload. The loop starts at index
        // 4 and later steps mix against those first four chars.
        val decodedChars: CharArray = CharDecoder.decode(keySeed xor 0xD21631B666BD947DUL.toLong(), inputChars, seed)
        buffer.index = 4
        while (buffer.index < decodedChars.size) {
            val index = buffer.index
            val outIndex = index - 4
            buffer.outIndex = outIndex
            // Each payload char is XORed with one of the four prefix chars, chosen by index % 4.
            // For example, index 9 mixes with char 1.
            val mixedSeed: Long = (decodedChars[index].code xor decodedChars[index % 4].code).toLong()
            val decodedCh = invokeCached(1366391711, {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val decoderClass = DecodeTables.loadClass(
                    19 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (1 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 564
                ) as Class<*>
                val longType = Long::class.javaPrimitiveType
                decoderClass.getMethod(methodName(34, 0, 0), longType, longType, longType)
            }, mixedSeed, outIndex.toLong(), keySeed) as Char
            // The replacement char comes from the reflective call with the mixed value, the output
            // position (index - 4) and keySeed.
            decodedChars[index] = decodedCh
            // Nothing else in the loop changes buffer.index, so this reflective call on the buffer
            // must advance it for the loop to end.
            invokeCached(1620781711, {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val decoderClass = DecodeTables.loadClass(
                    ExpandableListView.getPackedPositionChild(0L) + 20,
                    (44893 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    169 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>
                decoderClass.getMethod(methodName(40, 0, 0), Any::class.java, Any::class.java)
            }, buffer, buffer)
        }

        // The 4 prefix chars are dropped, so a decoded array of 10 chars yields a 6-char string.
        val totalLength = decodedChars.size
        val outputChars = CharArray(totalLength - 4)
        System.arraycopy(decodedChars, 4, outputChars, 0, outputChars.size)
        out[0] = String(outputChars)

    }

    // Decodes an obfuscated string into out[0] through the character table.
    @JvmStatic
    private fun decodeChars(
        byteInput: String?, reserved: IntArray?, charInput: String?, seed: Int, out: Array<Any?>
    ) {
        val charPayload: CharArray? = charInput?.toCharArray()
        val byteArray: ByteArray? = byteInput?.toByteArray(charset(""))
        val decodingBuffer = DecodeBuffer()

        // each table char is first mapped through the runtime decoder
        val source = charTable
        // The table is remapped on every call. Only the reflective Method is cached, not the
        // mapped chars.
        val typedTable = CharArray(source.size)
        for (index in source.indices) {
            typedTable[index] = invokeCached(-2117190757, {
                val decoderClass = DecodeTables.loadClass(
                    19 - Drawable.resolveOpacity(0, 0),
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 436
                ) as Class<*>
                val nameBase = (tableSeed and 0xb).toByte()
                val nameOffset = (nameBase - 3).toByte()
                decoderClass.getMethod(methodName(nameBase.toInt(), nameOffset, nameOffset), Int::class.javaPrimitiveType)
            }, source[index].code) as Char
        }

        val shift = invokeCached(1128506686, {
            val classIndex = 19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val complexToFloat = TypedValue.complexToFloat(0)
            val decoderClass = DecodeTables.loadClass(
                classIndex,
                (44892 - Color.blue(0)).toChar(),
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 169
            ) as Class<*>
            decoderClass.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
        }, shiftKey) as Int

        // The branches are tried in this order, so reverseFlag overrides directFlag. The int-array
        // path runs only when both flags are false.
        when {
            reverseFlag -> {

                // Input bytes are read from the end, so the output is reversed. For a 3-byte
                // input, position 0 reads byte 2. Each table index is the signed byte plus seed: a
                // byte of -5 with seed 127 gives index 122.
                val resultBuffer = CharArray(byteArray!!.size)

                decodingBuffer.length = byteArray.size
                decodingBuffer.position = 0
                while (decodingBuffer.position < decodingBuffer.length){
                    val last = decodingBuffer.length - 1
                    resultBuffer[decodingBuffer.position] =
                        typedTable[byteArray[last - decodingBuffer.position] + seed] - shift
                    // This call is the only step that moves decodingBuffer.position, so the loop
                    // depends on it advancing.
                    invokeCached(-1135964978, {
                        val minVolume = AudioTrack.getMinVolume()
                        val decoderClass = DecodeTables.loadClass(
                            20 - View.resolveSize(0, 0),
                            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 40197).toChar(),
                            913 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        decoderClass.getMethod(methodName(57, 0, 0), Any::class.java, Any::class.java)
                    }, decodingBuffer, decodingBuffer)

                }
                out[0] = String(resultBuffer)
            }

            directFlag -> {

                // Unlike the byte path, this path subtracts seed from each char code before the
                // table lookup. The input is still read back to front.
                val resultBuffer = CharArray(charPayload!!.size)

                decodingBuffer.length = charPayload.size
                decodingBuffer.position = 0
                while (decodingBuffer.position < decodingBuffer.length){
                    val last = decodingBuffer.length - 1
                    resultBuffer[decodingBuffer.position] =
                        typedTable[charPayload[last - decodingBuffer.position].code - seed] - shift
                    invokeCached(-1135964978, {
                        val decoderClass = DecodeTables.loadClass(
                            20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (TextUtils.getOffsetAfter("", 0) + 40197).toChar(),
                            913 - Color.green(0)
                        ) as Class<*>
                        decoderClass.getMethod(methodName(57, 0, 0), Any::class.java, Any::class.java)
                    }, decodingBuffer, decodingBuffer)
                }

                out[0] = String(resultBuffer)
            }

            else -> {

                // The int-array path keeps its own counter and makes no reflective call. It writes
                // position from the counter each pass, and the loop stops once the counter reaches
                // the length.
                val resultBuffer = CharArray(reserved!!.size)

                decodingBuffer.length = reserved.size
                var index = 0
                while (true) {
                    decodingBuffer.position = index
                    if (index >= decodingBuffer.length) break
                    val last = decodingBuffer.length - 1
                    resultBuffer[index] = typedTable[reserved[last - index] - seed] - shift
                    index++
                }
                out[0] = String(resultBuffer)
            }
        }
    }

    @JvmStatic
    fun interleave(x:String, y:String): String {
        // One char of y is placed after each full 64-char block of x. The + i term accounts for
        // the chars already inserted. For a 130-char x, y[0] goes in at 64 and y[1] at 129. The
        // loop then stops because 130 is not above 192.
        val sb = StringBuffer(x)
        var i = 0
        while (i < 64 && x.length > ((i + 1) shl 6)) {
            sb.insert(((i + 1) shl 6) + i, y[i])
            i++
        }
        // The rest of y is appended unless all 64 insert slots were used. y must be at least as
        // long as the number of inserts made.
        if (i < 64) {
            sb.append(y.substring(i))
        }
        return sb.toString()
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun sha1Hex(input: String): String {
        val out = arrayOfNulls<Any>(1)
        // The digest algorithm name is decoded on each call rather than stored.
        decodeChars("", null, null, ExpandableListView.getPackedPositionType(0L) + 127, out)
        val digest = MessageDigest.getInstance((out[0] as String).intern())
        val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
        // The signum of 1 treats the digest bytes as unsigned, but leading zero bytes vanish from
        // the text. The padding below restores them.
        var hex = BigInteger(1, bytes).toString(16)  // strip sign
        // left-pad to 40 hex chars
        if (hex.length < 40) {
            // Padding is added only when the hex text is short. For example, 38 chars gain two
            // leading zeros.
            val pad = 40 - hex.length
            hex = StringBuilder().apply {
                repeat(pad) { append('0') }
                append(hex)
            }.toString()
        }
        return hex
    }

    /**
     * Hex MAC digest of message [s] keyed with [keyBytes].
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, UnsupportedEncodingException::class)
    fun macHex(s: String, keyBytes: ByteArray?): String {
        val out = arrayOfNulls<Any>(1)
        // The MAC algorithm name and the key-spec algorithm name are decoded separately, each with
        // its own seed.
        decodeString("", ViewConfiguration.getDoubleTapTimeout() shr 16, out)
       val mac = Mac.getInstance((out[0] as String).intern())
        val keyOut = arrayOfNulls<Any>(1)
        decodeString("", ViewConfiguration.getEdgeSlop() shr 16, keyOut)
        mac.init(SecretKeySpec(keyBytes, (keyOut[0] as String).intern()))
        val digest = mac.doFinal(s.toByteArray(StandardCharsets.UTF_8))
        // Each digest byte becomes two chars from hexDigits.
        return toHex(digest)
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun getDecodedBytes(): ByteArray {
        val out = arrayOfNulls<Any>(1)
        // The decoded text is interned and then encoded as UTF-8 bytes.
        decodeString("", ViewConfiguration.getMaximumFlingVelocity() shr 16, out)
        return (out[0] as String).intern().toByteArray(StandardCharsets.UTF_8)
    }

    @JvmStatic
    fun setSdkKey(key: String?) {
        // Stores the value as given, including null, in shared ApiConfig.
        ApiConfig.sdkKey = key
    }

    /**
     * The constants sum to 2, which selects deriveKey in dispatch. The result is cast to a
     * non-null SecretKey.
     */
    @JvmStatic
    fun getSecretKey() = dispatch(
        emptyArray<Any?>(), -1809085404, 1809085406,
        System.currentTimeMillis().toInt()
    ) as SecretKey

    /**
     * Makes the same dispatch call as getSecretKey but casts to a nullable type.
     */
    @JvmStatic
    fun defaultSecretKey() = dispatch(
        emptyArray<Any?>(), -1809085404, 1809085406,
        System.currentTimeMillis().toInt()
    ) as SecretKey?

    private fun keyFromString(value: String): SecretKey = dispatch(
        arrayOf<Any?>(value), 1535668663, -1535668663,
        System.currentTimeMillis().toInt()
    ) as SecretKey

    @JvmStatic
    fun getDecodedName() : String {
        val out = arrayOfNulls<Any>(1)
        // The decoded text is treated as Base64 and unmasked by decodeBase64Xor before being read
        // as UTF-8.
        decodeString("", TextUtils.getCapsMode("", 0, 0), out)
        val keyNameOutput = (out[0] as String).intern()
        return decodeBase64Xor(keyNameOutput).toString(Charsets.UTF_8)
    }

    private fun deriveKey(args: Array<Any?>): SecretKey {
        val out = arrayOfNulls<Any>(1)
        // A decoded string is turned into a key through the dispatch branch for sum 0. The args
        // passed in are not read.
        decodeChars("", null, null, 127 - (android.os.Process.myPid() shr 22), out)
        return dispatch(
            arrayOf<Any?>((out[0] as String).intern()), 1535668663, -1535668663,
            System.currentTimeMillis().toInt()
        ) as SecretKey
    }

    private fun getTransformation(): String {
        val out = arrayOfNulls<Any>(1)
        // Decoded on every call, so the encrypt and decrypt paths use the same derivation.
        decodeChars("", null, null, (ViewConfiguration.getTapTimeout() shr 16) + 127, out)
        return (out[0] as String).intern()
    }

    /**
     * Returns a unchanged if either input is null or empty. Otherwise each byte is XORed with the
     * key byte, cycling through the key, and with the low 8 bits of its index. For example, i =
     * 257 with a 3-byte key uses b[2] and 1.
     */
    private fun xorBytes(a: ByteArray?, b: ByteArray?): ByteArray? =
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) a else {
            ByteArray(a.size) { i ->
                (a[i].toInt() xor b[i % b.size].toInt() xor (i and 0xFF)).toByte()
            }
        }

    private fun decodeBase64Xor(base64Key: String) : ByteArray{
        val baseKey = base64Key.toByteArray().toString(Charsets.UTF_8)
        // Base64.decode throws IllegalArgumentException on malformed input. A non-empty result is
        // XORed with the UTF-8 simple name of IncodeWelcomeRepository. Since xorBytes returns
        // non-null for a non-null first argument, the fallback after ?: runs only for an empty
        // decode, which yields an empty array.
        var decodedBaseBytes: ByteArray =
            baseKey.toByteArray(Charsets.UTF_8).let { baseBytes ->
                 Base64.decode(baseBytes, Base64.NO_WRAP).let { raw ->
                    raw.takeIf { it.isNotEmpty() }
                        ?.let {
                            xorBytes(
                                it,
                                IncodeWelcomeRepository::class.java.simpleName.toByteArray(Charsets.UTF_8)
                            )
                        }
                        ?: if (raw.isEmpty()) ByteArray(0) else raw
                }
            }
        return decodedBaseBytes
    }


    /**
     * The output is twice the input length, high nibble first. A byte of 0xA7 becomes
     * hexDigits[10] followed by hexDigits[7].
     */
    private fun toHex(bytes: ByteArray): String =
        CharArray(bytes.size shl 1).let { out ->
            bytes.forEachIndexed { i, b ->
                out[i shl 1]        = hexDigits[(b.toInt() and 0xFF) ushr 4]
                out[(i shl 1) + 1]  = hexDigits[b.toInt() and 0x0F]
            }
            String(out)
        }

    @JvmStatic
    fun dispatch(args: Array<Any?>, op: Int, magic: Int, ts: Int): Any? {
        // the operation is selected by op + magic; ts does not change the choice
        return when (op + magic) {
            1 -> {
                val plain = args[0] as String
                val key = args[1] as SecretKey?
                val c = Cipher.getInstance(getTransformation())
                // A fresh random IV is drawn on each call. Its length must stay 12, because
                // decrypt reads exactly 12 bytes back.
                val iv = E2eCrypto.randomBytes(12) // 12-byte IV
                c.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                val encrypted = c.doFinal(plain.toByteArray(StandardCharsets.UTF_8))
                // Prepending the IV makes the result self-contained for decrypt.
                iv + encrypted
            }
            // args is not read in this branch.
            2 -> deriveKey(args)
            else -> {
                // Any other sum lands here, including 0 from keyFromString and deriveKey, so
                // args[0] must be a String. The key bytes are its UTF-8 encoding, paired with a
                // decoded algorithm name.
                val key = args[0] as String
                val bytes = key.toByteArray(Charsets.UTF_8)
                val out = arrayOfNulls<Any>(1)
                decodeChars("", null, null, View.MeasureSpec.getMode(0) + 127, out)
                SecretKeySpec(bytes, (out[0] as String).intern())
            }
        }
    }
}
