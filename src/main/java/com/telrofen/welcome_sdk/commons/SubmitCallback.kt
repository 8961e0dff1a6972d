/*
 * Receives the result of MobileIntelligence.submitData and ends the Completable that submitData
 * created. On success it runs decode, discards the result, calls checkState and completes the
 * emitter. On error it logs the exception and fails the emitter. decode is a key-stream routine:
 * reflectively resolved steps advance a KeyStreamState, update copies of the key and state chars,
 * and XOR each stream char with the input.
 */
package com.telrofen.welcome_sdk.commons

import com.obfuscation.runtime.KeyStreamState
import com.obfuscation.runtime.reflect.ClassResolver
import com.sardine.ai.mdisdk.MobileIntelligence
import io.reactivex.CompletableEmitter
import java.lang.reflect.Method
import timber.log.Timber

class SubmitCallback internal constructor(
	private val owner: DeviceIntelligenceManager,
	private val emitter: CompletableEmitter,
) : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {
	override fun onSuccess(result: MobileIntelligence.SubmitResponse) {
		handleResponse(result)
	}

	/**
	 * Failing the emitter makes the submitData Completable fail with this same exception.
	 */
	override fun onError(error: Exception) {
		Timber.e(error, decode("", 33145.toChar(), "\u0000\u0000\u0000\u0000", 350962791, ""))
		emitter.onError(error)
	}

	/**
	 * The response object itself is never read.
	 */
	private fun handleResponse(response: MobileIntelligence.SubmitResponse) {
		// The decoded text is not used.
		decode("", 59034.toChar(), "\u0000\u0000\u0000\u0000", 0, "")
		DeviceIntelligenceManager.checkState()
		emitter.onComplete()
	}

	companion object {
		private const val MASK = -0x1BDEBB60B9A899A8L
		private const val STREAM_SEED = -2008248507959908776L
		private const val STREAM_KEY = 1180132952
		private const val STREAM_CHAR = '\ub2c8'

		/**
		 * Byte source for methodName chars after the first.
		 */
		private val nameBytes: ByteArray? = byteArrayOf()

		/**
		 * Decodes [data] with a key stream built from [keyText] and [stateText].
		 */
		private fun decode(keyText: String, keyMask: Char, stateText: String, stateShift: Int, data: String): String {
			// Works on copies of keyText and stateText, so the arguments are unchanged. key needs
			// at least one char and box at least three, because key[0] and box[2] are written
			// before the loop. Output has the same length as data.
			try {
				@Suppress("UNCHECKED_CAST")
				val cache = ClassResolver.methodCache as MutableMap<Any?, Any?>
				val input = data.toCharArray()
				val stateSource = stateText.toCharArray()
				val keySource = keyText.toCharArray()
				val state = KeyStreamState()
				val key = keySource.copyOf()
				val box = stateSource.copyOf()
				key[0] = (key[0].code xor keyMask.code).toChar()
				box[2] = (box[2].code + stateShift).toChar()
				val output = CharArray(input.size)
				state.position = 0
				while (state.position < input.size) {
					val first = (cache[-825059902] ?: (ClassResolver.resolveClass(18, 27884.toChar(), 546) as Class<*>)
						.getMethod(methodName(18, -1, 0), Any::class.java)
						.also { cache[-825059902] = it }) as Method
					val firstIndex = first.invoke(null, state) as Int
					val second = (cache[793057651] ?: (ClassResolver.resolveClass(20, 0.toChar(), 1111) as Class<*>)
						.getMethod(methodName(17, -1, 0), Any::class.java)
						.also { cache[793057651] = it }) as Method
					val secondIndex = second.invoke(null, state) as Int
					val step = (cache[-127784154] ?: (ClassResolver.resolveClass(17, 34565.toChar(), 68) as Class<*>)
						.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						.also { cache[-127784154] = it }) as Method
					// position % 4 cycles through the first four key chars, so key must hold at
					// least four.
					step.invoke(null, state, key[state.position % 4].code * 32718, box[firstIndex].code)
					val swap = (cache[1811629050] ?: (ClassResolver.resolveClass(19, 0.toChar(), 750) as Class<*>)
						.getMethod(methodName(0, -1, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						.also { cache[1811629050] = it }) as Method
					// Each step overwrites one box entry and one key entry, so later stream chars
					// depend on all earlier ones.
					box[secondIndex] = swap.invoke(null, key[secondIndex].code * 32718, box[firstIndex].code) as Char
					key[secondIndex] = state.output
					val streamChar = state.output
					val position = state.position
					// The stream char is XORed with the input char and three unmasked constants,
					// then cut to 16 bits.
					output[position] = ((streamChar.code xor input[position].code).toLong()
						xor (STREAM_SEED xor MASK)
						xor (STREAM_KEY.toLong() xor MASK).toInt().toLong()
						xor (STREAM_CHAR.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
					// The loop advances only here.
					state.position = position + 1
				}
				return String(output)
			} catch (t: Throwable) {
				// Unwraps reflective failures so the underlying error propagates.
				throw t.cause ?: t
			}
		}

		/**
		 * First char is seed * 3 + 66; each later char adds the next nameBytes entry, read from
		 * start + 5 on. Every call passes size 0, so only the first char is produced.
		 */
		private fun methodName(seed: Int, start: Int, size: Int): String {
			val source = nameBytes
			val last = size * 3
			var index = start + 4
			var value = seed * 3 + 66
			val bytes = ByteArray(last + 1)
			var position = -1
			if (source == null) {
				// With no nameBytes, the first char comes from the index and length instead of the
				// seed.
				value = index + last
			}
			while (true) {
				position++
				index++
				bytes[position] = value.toByte()
				if (position == last) {
					return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
				}
				value += source!![index]
			}
		}
	}
}
