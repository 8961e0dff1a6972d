/*
 * Logs a message through Timber and ignores the throwable it is given. The message comes from
 * decodeString, which runs pairs of ints through a 16-round Feistel-style routine. That routine's
 * round keys are built by mapping encodedChars through a reflectively found int-to-int method. The
 * round function and the block-index step are also static methods found by reflection. They are
 * cached in the shared ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk

import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.reflect.BlockCipher
import com.runtime.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

/**
 * A singleton whose invoke drops its argument, so the error itself is never logged.
 */
internal object LogCallback : (Throwable) -> Unit {
	@JvmStatic
	private fun logError() {
		val out = arrayOfNulls<Any>(1)
		decodeString(intArrayOf(), View.resolveSizeAndState(0, 0, 0) + 35, out)
		Timber.e((out[0] as String).intern())
	}

	override fun invoke(error: Throwable) {
		return logError()
	}

	private var cipherKey: ByteArray? = byteArrayOf()
	private var cipherSeed: Int = 121
	private var encodedChars: IntArray? = intArrayOf()
	private val methodCache: MutableMap<Any?, Any?>
		get() = ReflectionCache.methodCache

	// Decrypts pairs of ints block by block with a 16-round cipher whose round function is resolved reflectively.
	private fun decodeString(
		encoded: IntArray,
		len: Int,
		out: Array<Any?>
	) {
		val cipher = BlockCipher()
		var block = CharArray(4)
		val decoded = CharArray(encoded.size * 2)

		val intClass = Int::class.javaPrimitiveType as Class<*>?
		var schedule = encodedChars?.let { keys -> IntArray(keys.size) { idx -> mapBlock(keys[idx]) } }
		// Equals encodedChars.size, since schedule holds one mapped entry per element.
		val rawLen = schedule!!.size
		val buffer = IntArray(rawLen)
		val rescheduled = encodedChars?.let { keys ->
			IntArray(keys.size) { idx ->
				callCached(1982192932, arrayOf(keys[idx])) {
					(ReflectionCache.findClass(
						19 - (ViewConfiguration.getLongPressTimeout() shr 16),
						ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
						639 - SystemClock.elapsedRealtime().compareTo(0L)
					) as Class<*>).getMethod(decodeName(-1, 0, 0), intClass!!)
				} as Int
			}
		}
		// buffer must end up with at least 18 entries: the rounds read buffer[0..15], and the
		// output step reads buffer[16] and buffer[17].
		System.arraycopy(rescheduled, 0, buffer, 0, rawLen)

		cipher.blockIndex = 0
		// Each block consumes encoded[blockIndex] and encoded[blockIndex + 1] and writes decoded[2
		// * pos .. 2 * pos + 3]; these writes avoid overlap only if the reflective step at the end
		// advances blockIndex by two.
		while (cipher.blockIndex < encoded.size) {
			val chunk = encoded[cipher.blockIndex]
			// Splits each int into high and low 16-bit chars; 0x12345678 gives 0x1234 and 0x5678,
			// and the lines below rebuild the same ints as left and right.
			block[0] = chunk.ushr(16).toChar()
			block[1] = chunk.toChar()
			block[2] = encoded[cipher.blockIndex + 1].ushr(16).toChar()
			block[3] = encoded[cipher.blockIndex + 1].toChar()
			cipher.left = ((block[0].code) shl 16) + block[1].code
			cipher.right = ((block[2].code) shl 16) + block[3].code

			BlockCipher.scheduleKeys(buffer)
			var round = 0
			while (round < 16) {
				// Each round XORs left with that round's key, runs it through substitute and the
				// reflective round method, then moves right into left and the result into right.
				cipher.left = cipher.left xor buffer[round]
				val substituted = BlockCipher.substitute(cipher.left)
				val roundResult = callCached(182168448, arrayOf(cipher, substituted, cipher, cipher)) {
					(ReflectionCache.findClass(19 - (ViewConfiguration.getMinimumFlingVelocity().shr(16)),
						(3505 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
						KeyEvent.keyCodeFromString("") + 1151
					) as Class<*>).getMethod(decodeName(-1, 0, cipherKey!!.size.toByte().toInt()),
						Any::class.java, intClass!!, Any::class.java, Any::class.java)
				} as Int
				cipher.left = cipher.right
				cipher.right = roundResult
				round += 1
			}

			// Undoes the last swap and whitens the halves: the high output is the final right XOR
			// buffer[17], and the low output is the final left XOR buffer[16].
			val tmp = cipher.left
			cipher.left = cipher.right
			val hiFinal = cipher.left
			val loFinal = tmp xor buffer[16]
			cipher.right = loFinal
			val hiCipher = hiFinal xor buffer[17]
			cipher.left = hiCipher
			block[0] = hiCipher.ushr(16).toChar()
			block[1] = hiCipher.toChar()
			block[2] = loFinal.ushr(16).toChar()
			block[3] = loFinal.toChar()
			BlockCipher.scheduleKeys(buffer)
			val pos = cipher.blockIndex
			decoded[2 * pos] = block[0]
			decoded[2 * pos + 1] = block[1]
			decoded[2 * pos + 2] = block[2]
			decoded[2 * pos + 3] = block[3]

			// Advances the block index.
			callCached(-1707687609, arrayOf(cipher, cipher)) {
				(ReflectionCache.findClass(
					18 - KeyEvent.keyCodeFromString(""),
					Gravity.getAbsoluteGravity(0, 0).toChar(),
					581 - ExpandableListView.getPackedPositionChild(0L)
				) as Class<*>).getMethod(decodeName(-1, 0, 3),
					Any::class.java, Any::class.java)
			}

		}
		// len must not exceed decoded.size, which is twice encoded.size, or the String constructor
		// throws.
		out[0] = String(decoded, 0, len)
	}

	@JvmStatic
	private fun mapBlock(value: Int): Int {
		// Uses the same cache key as the rescheduling step in decodeString, so both resolve to one
		// shared static int-to-int Method.
		return callCached(1982192932, arrayOf(value)) {
			val intClass = Int::class.javaPrimitiveType as Class<*>
			(ReflectionCache.findClass(
				19 - ViewConfiguration.getKeyRepeatDelay().shr(16),
				KeyEvent.getMaxKeyCode().ushr(16).toChar(),
				TextUtils.getTrimmedLength("") + 638
			) as Class<*>).getMethod(decodeName(-1, 0, 0), intClass)
		} as Int
	}


	// Looks up the method once per key and rethrows the underlying cause of reflective failures.
	private inline fun callCached(
		key: Int,
		args: Array<Any?>,
		lookup: () -> Method
	): Any? {
		return try {
			(methodCache.getOrPut(key, lookup) as Method).invoke(null, *args)
		} catch (t: Throwable) {
			throw t.cause ?: t
		}
	}

	/**
	 * Builds count * 4 + 1 bytes: the first is tail + 67, and each later byte adds
	 * cipherKey[cursor] after cursor has been advanced. A count of 0 returns one byte without
	 * reading the key; a null key shifts the start value by cursor.
	 */
	private fun decodeName(offset: Int, count: Int, tail: Int): String {
		var cursor = offset + 4
		val key = cipherKey
		val last = count * 4
		val buf = ByteArray(last + 1)
		var hash = tail + 67
		if (key == null) {
			hash += cursor
		}
		var idx = -1
		while (true) {
			idx++
			buf[idx] = hash.toByte()
			cursor++
			if (idx == last) {
				return String(buf, Charsets.ISO_8859_1)
			}
			hash += key!![cursor]
		}
	}

}
