package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.reflect.decode.DecodeState
import com.reflect.decode.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal class OnboardingErrorHandler3(private val welcome: IncodeWelcome, private val callback: OnboardingCallback) :
	Function1<Throwable, Unit> {

	override fun invoke(e: Throwable) = reportError(e)

	private fun reportError(e: Throwable) {
		val lengthKey = -40 - TextUtils.getCapsMode("", 0, 0)
		val delta = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort()
		val seed = 643461566 - Color.red(0)
		val xorKey = (KeyEvent.getDeadChar(0, 0) - 66).toByte()
		val position = View.MeasureSpec.getMode(0) - 1996423087
		val out = arrayOfNulls<Any>(1)
		decodeString(lengthKey, delta, seed, xorKey, position, out)
		Timber.e(e, (out[0] as String).intern())
		welcome.onSetupOnboardingError(e)
		callback.onError(e)
	}

	companion object {
		private const val MASK = 0x1cff6c6b20883232L

		private var shortTable: ShortArray? = null
		@JvmStatic
		private var lengthSeed = 1450626461
		@JvmStatic
		private var encodedBytes: ByteArray? = byteArrayOf()
		@JvmStatic
		private var offsetSeed = 545796629
		@JvmStatic
		private val cipherKey: ByteArray? = byteArrayOf()
		@JvmStatic
		private var xorMask = -114443081
		@JvmStatic
		private val cipherSeed = 135

		// Decodes an obfuscated string and stores the result in out[0].
		@JvmStatic
		private fun decodeString(lengthKey: Int, delta: Short, seed: Int, xorKey: Byte, position: Int, out: Array<Any?>) {
			try {
				val state = DecodeState()
				val builder = StringBuilder()
				val intType = Int::class.javaPrimitiveType
				val cache = ReflectionCache.methodCache
				var lengthMethod = cache.get(-281139680)
				if (lengthMethod == null) {
					lengthMethod = (ReflectionCache.loadClass(
						(ViewConfiguration.getKeyRepeatDelay() shr 16) + 16,
						(36655 - Color.blue(0)).toChar(),
						(Process.myTid() shr 22) + 34
					) as Class<*>).getMethod("", intType, intType)
					cache.put(-281139680, lengthMethod)
				}
				var length = (lengthMethod as Method).invoke(null, lengthKey, offsetSeed) as Int
				val tableFlag = if (length == -1) 1 else 0
				if (tableFlag != 0) {
					var bytes = encodedBytes
					if (bytes != null) {
						val mapped = ByteArray(bytes.size)
						for (index in bytes.indices) {
							var byteMethod = cache.get(1704374954)
							if (byteMethod == null) {
								val complexToFloat = TypedValue.complexToFloat(0)
								val scrollFriction = ViewConfiguration.getScrollFriction()
								val maxVolume = AudioTrack.getMaxVolume()
								val decoderClass = ReflectionCache.loadClass(
									(if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 20,
									(60030 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
									(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1130
								) as Class<*>
								val nameBase = (cipherSeed and 1).toByte()
								val nameStart = (nameBase - 1).toByte()
								byteMethod = decoderClass.getMethod(decodeName(nameBase.toShort(), nameStart.toShort(), nameStart), intType)
								cache.put(1704374954, byteMethod)
							}
							mapped[index] = (byteMethod as Method).invoke(null, bytes[index].toInt()) as Byte
						}
						bytes = mapped
					}
					if (bytes != null) {
						val table = encodedBytes
						var indexMethod = cache.get(-281139680)
						if (indexMethod == null) {
							val classKey = Color.blue(0) + 16
							val classChar = (36654 - Process.getGidForName("")).toChar()
							val maxVolume = AudioTrack.getMaxVolume()
							indexMethod = (ReflectionCache.loadClass(
								classKey,
								classChar,
								35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
							) as Class<*>).getMethod("", intType, intType)
							cache.put(-281139680, indexMethod)
						}
						val tableIndex = (indexMethod as Method).invoke(null, position, lengthSeed) as Int
						length = ((table!![tableIndex].toLong() xor MASK).toInt().toByte() +
							(offsetSeed.toLong() xor MASK).toInt()).toByte().toInt()
					} else {
						length = ((shortTable!![position + (lengthSeed.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
							(offsetSeed.toLong() xor MASK).toInt()).toShort().toInt()
					}
				}
				if (length > 0) {
					state.position = position + length - 2 + (lengthSeed.toLong() xor MASK).toInt() + tableFlag
					val mask = xorMask
					var initMethod = cache.get(-1761541573)
					if (initMethod == null) {
						val initClass = ReflectionCache.loadClass(
							20 - (ViewConfiguration.getTapTimeout() shr 16),
							(ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
							1010 - ExpandableListView.getPackedPositionChild(0L)
						) as Class<*>
						val nameBase = 0.toByte()
						val nameStart = nameBase
						initMethod = initClass.getMethod(
							decodeName(nameBase.toShort(), nameStart.toShort(), nameStart),
							Any::class.java, intType, intType, Any::class.java
						)
						cache.put(-1761541573, initMethod)
					}
					val result = (initMethod as Method).invoke(null, state, seed, mask, builder)
					(result as StringBuilder).append(state.current)
					state.previous = state.current
					var bytes = encodedBytes
					if (bytes != null) {
						val mapped = ByteArray(bytes.size)
						for (index in bytes.indices) {
							mapped[index] = (bytes[index].toLong() xor MASK).toInt().toByte()
						}
						bytes = mapped
					}
					val useBytes = bytes != null
					var index = 1
					while (true) {
						state.index = index
						if (state.index >= length) {
							break
						}
						if (useBytes) {
							val decoded = (encodedBytes!![state.position--].toLong() xor MASK).toInt().toByte()
							state.current = (state.previous.code + ((decoded + delta).toByte().toInt() xor xorKey.toInt())).toChar()
						} else {
							val decoded = (shortTable!![state.position--].toLong() xor MASK).toInt().toShort()
							state.current = (state.previous.code + ((decoded + delta).toShort().toInt() xor xorKey.toInt())).toChar()
						}
						builder.append(state.current)
						state.previous = state.current
						index = state.index + 1
					}
				}
				out[0] = builder.toString()
			} catch (thrown: Throwable) {
				val cause = thrown.cause
				if (cause != null) {
					throw cause
				}
				throw thrown
			}
		}

		// Builds a reflective method name from cipherKey.
		@JvmStatic
		private fun decodeName(base: Short, start: Short, size: Byte): String {
			var pos = 3 - start * 3
			val table = cipherKey
			val last = size * 4
			var value = 101 - base
			val chars = ByteArray(last + 1)
			var count = 0
			if (table == null) {
				value += -last
			}
			while (true) {
				chars[count] = value.toByte()
				if (count == last) {
					return String(chars, Charsets.ISO_8859_1)
				}
				pos++
				count++
				value += -table!![pos]
			}
		}
	}
}
