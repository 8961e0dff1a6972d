/*
 * Serves as the error callback for the custom-config fetch, logging each throwable through Timber
 * with a message built by decode. decode finds the message length through a reflectively resolved
 * lookup, or from the byte or short table when that lookup returns -1. It then builds the text one
 * char at a time, each char derived from the one before. INSTANCE is the shared instance that
 * callers invoke.
 */
package com.telrofen.welcome_sdk.commons

import com.obfuscation.runtime.DecodeState
import com.obfuscation.runtime.reflect.ClassResolver
import java.lang.reflect.Method
import timber.log.Timber

internal class ErrorLogger internal constructor() : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		logError(error)
	}

	private fun logError(e: Throwable) {
		Timber.e(e, decode(-90, (-81).toShort(), 1680042619, (-93).toByte(), -1248615116))
	}

	companion object {
		/**
		 * XORed with table entries and seed fields before they are used as indexes, lengths or
		 * char deltas.
		 */
		private const val MASK = 0x1cff6c6b20883232L

		private val nameBytes: ByteArray? = byteArrayOf()
		private val tableOffset = 1793353982
		private val lengthSeed = 545796715
		private val charSeed = -1152079880
		private val byteTable: ByteArray? = byteArrayOf()
		/**
		 * Read only when byteTable is null.
		 */
		private val shortTable: ShortArray? = null

		val INSTANCE = ErrorLogger()

		/**
		 * Decodes a string from the byte or short table, walking it backwards from [index].
		 */
		private fun decode(start: Int, shift: Short, seed: Int, xorKey: Byte, index: Int): String {
			try {
				@Suppress("UNCHECKED_CAST")
				val cache = ClassResolver.methodCache as MutableMap<Any?, Any?>
				val state = DecodeState()
				val builder = StringBuilder()
				val lengthLookup = (cache[-281139680] ?: (ClassResolver.resolveClass(16, 36655.toChar(), 34) as Class<*>)
					.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
					.also { cache[-281139680] = it }) as Method
				// A result of -1 means the length has to come from one of the tables.
				var length = lengthLookup.invoke(null, start, lengthSeed) as Int
				val fromTable = length == -1
				if (fromTable) {
					var table = byteTable
					if (table != null) {
						val decoded = ByteArray(table.size)
						for (position in table.indices) {
							val unmask = (cache[1704374954] ?: (ClassResolver.resolveClass(20, 60029.toChar(), 1131) as Class<*>)
								.getMethod(methodName(1, 0, -1), Int::class.javaPrimitiveType)
								.also { cache[1704374954] = it }) as Method
							decoded[position] = unmask.invoke(null, table[position].toInt()) as Byte
						}
						table = decoded
					}
					// Uses byteTable at the index returned by the lookup, or shortTable at index
					// plus the unmasked tableOffset when byteTable is null.
					length = if (table != null) {
						val tableIndex = lengthLookup.invoke(null, index, tableOffset) as Int
						((byteTable!![tableIndex].toLong() xor MASK).toInt().toByte() +
							(lengthSeed.toLong() xor MASK).toInt()).toByte().toInt()
					} else {
						((shortTable!![index + (tableOffset.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
							(lengthSeed.toLong() xor MASK).toInt()).toShort().toInt()
					}
				}
				// A length of zero or less skips decoding and returns an empty string.
				if (length > 0) {
					// Starts at the far end of the run, one entry further when the length came
					// from a table, because the loop below reads backwards.
					state.sourceIndex = index + length - 2 + (tableOffset.toLong() xor MASK).toInt() + (if (fromTable) 1 else 0)
					val firstChar = (cache[-1761541573] ?: (ClassResolver.resolveClass(20, 0.toChar(), 1011) as Class<*>)
						.getMethod(
							methodName(0, 0, -1),
							Any::class.java,
							Int::class.javaPrimitiveType,
							Int::class.javaPrimitiveType,
							Any::class.java
						)
						.also { cache[-1761541573] = it }) as Method
					(firstChar.invoke(null, state, seed, charSeed, builder) as StringBuilder).append(state.current)
					// The first char is written by the resolved method, so the loop starts
					// counting at 1 and runs length - 1 more times.
					state.previous = state.current
					var table = byteTable
					if (table != null) {
						val decoded = ByteArray(table.size)
						for (position in table.indices) {
							decoded[position] = (table[position].toLong() xor MASK).toInt().toByte()
						}
						table = decoded
					}
					val useBytes = table != null
					state.count = 1
					while (state.count < length) {
						if (useBytes) {
							val value = (byteTable!![state.sourceIndex--].toLong() xor MASK).toInt().toByte()
							// Each char is the previous char plus the masked delta, wrapped to 16
							// bits, so one wrong entry shifts every char after it.
							state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
						} else {
							val value = (shortTable!![state.sourceIndex--].toLong() xor MASK).toInt().toShort()
							state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
						}
						builder.append(state.current)
						state.previous = state.current
						state.count = state.count + 1
					}
				}
				return builder.toString()
			} catch (t: Throwable) {
				// Unwraps reflective failures so the underlying error propagates.
				throw t.cause ?: t
			}
		}

		/**
		 * First char is 101 - seed; each later char subtracts the next nameBytes entry, read from
		 * start + 5 on. Both calls pass size 0, so one char is produced and nameBytes is not read.
		 */
		private fun methodName(seed: Int, size: Int, start: Int): String {
			val last = size * 4
			var index = start + 4
			val source = nameBytes
			var value = 101 - seed
			val bytes = ByteArray(last + 1)
			var position = 0
			if (source == null) {
				value = index + -last
			}
			while (true) {
				index++
				bytes[position] = value.toByte()
				if (position == last) {
					return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
				}
				val delta = source!![index]
				position++
				value += -delta
			}
		}
	}
}
