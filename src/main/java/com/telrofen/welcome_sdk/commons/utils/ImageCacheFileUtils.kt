/*
 * Keeps a disk cache of raw resources and image files: it copies a raw resource to disk when the
 * file is missing or a reload is forced, writes byte arrays, copies files through channels, and
 * deletes single files, directory trees or a fixed list of names under the repository's images
 * directory. The storage state, log formats, name parts and cached file names it needs come from
 * two private decoders. Those decoders call per-step functions that invokeCached resolves by
 * reflection and stores in MethodCache.methods under integer keys. Most file operations log
 * failures through Timber and return false, 0.0 or the unchanged File; readAllBytes lets
 * IOException escape.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.RawRes
import com.cipher.runtime.BlockCursor
import com.cipher.runtime.PairCursor
import com.cipher.runtime.bridge.MethodCache
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Date
import kotlin.math.sign
import timber.log.Timber

internal object ImageCacheFileUtils {
	/**
	 * buildMethodName reads this table: each output byte after the first is the previous byte
	 * minus the table entry at the current position.
	 */
	private val methodNameBytes = byteArrayOf()
	/**
	 * roundKey0 and roundKey2 are XORed with a 64-bit constant and cut to a char before they enter
	 * the shifted half of a round. roundKey1 and roundKey3 go unchanged as the fourth argument of
	 * the reflective round step.
	 */
	private val roundKey2 = '\uccff'
	private val roundKey3 = '\u58d7'
	private val roundKey0 = '\u2269'
	private val roundKey1 = '\u19c7'
	/**
	 * decryptGridString maps each of these chars through a reflective one-int function to build
	 * its lookup grid, and maps gridWidthKey the same way to get the grid's row width.
	 */
	private val encodedGrid = charArrayOf()
	private val gridWidthKey = '\u52b6'

	/**
	 * Kotlin == on strings compares content, so the intern() call does not affect the result.
	 */
	@JvmStatic
	fun isExternalStorageMounted() = Environment.getExternalStorageState() == decryptBlockString("", TextUtils.indexOf("", '0', 0) + 8).intern()

	/**
	 * Returns the File whether or not the write worked, because writeRawResourceToFile catches
	 * every exception. A caller that needs the content must check the file itself.
	 */
	@JvmStatic
	fun loadCachedResource(application: Application, parent: File, relativePath: String, @RawRes resIdentifier: Int, forceLoad: Boolean): File {
		val file = File(parent, relativePath)
		if (!file.exists() || forceLoad) {
			// relativePath fills the placeholder of the decoded log format.
			Timber.d(decryptGridString("", (ExpandableListView.getPackedPositionType(0L) + 92).toByte(), 30 - View.combineMeasuredStates(0, 0)).intern(), relativePath)
			file.path
				.also { path ->
					application.writeRawResourceToFile(resIdentifier, path)
				}
		}
		return file
	}

	// The ID-capture kit loader's call of loadCachedResource: args = application, parent, relative path, raw id, force load
	@JvmStatic
	fun dispatch(args: Array<Any?>, key: Int, negatedKey: Int, resIdentifier: Int): Any =
		loadCachedResource(args[0] as Application, args[1] as File, args[2] as String, args[3] as Int, args[4] as Boolean)

	/**
	 * Copies in 1 KB chunks, and use closes both streams even when a write fails. Any exception,
	 * including a missing resource id, is only logged.
	 */
	private fun Context.writeRawResourceToFile(@RawRes resIdentifier: Int, path: String) {
		try {
			resources.openRawResource(resIdentifier).use { inputStream ->
				FileOutputStream(path).use { fileOutputStream ->
					val buffer = ByteArray(1024)
					var read: Int
					// The loop stops at end of stream (-1) and also on a 0-byte read.
					while (inputStream.read(buffer).also { read = it } > 0) {
						fileOutputStream.write(buffer, 0, read)
					}
				}
			}
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	/**
	 * Only builds the path; the child is neither checked nor created.
	 */
	@JvmStatic
	fun File.resolveChildFile(path: String) = File(this, path)

	/**
	 * Any existing file is deleted first, and FileOutputStream then creates it again, so null
	 * bytes leave an empty file. apply returns image itself, not a success flag.
	 */
	@JvmStatic
	fun writeBytesToFile(bytes: ByteArray?, image: File) = image.apply {
		if (image.exists()) {
			image.delete()
		}
		try {
			FileOutputStream(image).use { fileOutputStream ->
				bytes?.let { fileOutputStream.write(it) }
			}
		} catch (e: Exception) {
			if (e is FileNotFoundException || e is IOException)
				Timber.log(Log.ERROR, e)
		}
	}

	/**
	 * Joins a decoded prefix, the epoch milliseconds divided by 10000 and a decoded suffix. For
	 * example, 1,700,000,000,000 ms gives 170000000, so two calls in the same ten-second window
	 * build the same name.
	 */
	@JvmStatic
	fun buildTimestampName() = StringBuilder(30)
		.append(decryptGridString("", (120 - ViewConfiguration.getZoomControlsTimeout().sign).toByte(), Gravity.getAbsoluteGravity(0, 0) + 5).intern())
		.append(Date().time / 10000)
		.append(decryptGridString("", ((ViewConfiguration.getPressedStateDuration() shr 16) + 1).toByte(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 5).intern())
		.toString()

	/**
	 * Opening output creates or truncates it. The result is channelTransfer's flag, or false when
	 * output cannot be opened.
	 */
	@JvmStatic
	fun copyFile(input: File, output: File) = try {
		FileOutputStream(output).use { fileOutputStream ->
			input.channelTransfer(fileOutputStream)
		}
	} catch (e: IOException) {
		Timber.e(e)
		false
	}

	/**
	 * Moves the bytes with a single transferTo over the source's full size. It returns true once
	 * that call returns without an IOException.
	 */
	private fun File.channelTransfer(fileOutputStream: FileOutputStream): Boolean = try {
		FileInputStream(this).use { input ->
			val from = input.channel
			val to = fileOutputStream.channel
			from.transferTo(0L, from.size(), to)
		}
		true
	} catch (e: IOException) {
		Timber.e(e)
		false
	}

	/**
	 * The full path is the images directory, a decoded separator and the name. A missing file is
	 * not an error, because deleteFile then only returns false.
	 */
	private fun deleteImageFile(repository: IncodeWelcomeRepository, imageFileName: String) {
		val localFile = StringBuilder(33)
			.append(repository.imagesDirectory.path)
			.append(decryptGridString("", ((Process.myTid() shr 22) + 105).toByte(), AudioTrack.getMaxVolume().sign.toInt()).intern()).append(imageFileName).toString()
		deleteFile(File(localFile))
	}

	@JvmStatic
	fun File.deleteChildFile(fileName: String): Boolean = File(this, fileName).let {
		deleteFile(it)
	}

	/**
	 * Returns false in three cases: the file is absent, delete() refuses, or an exception is
	 * thrown and logged.
	 */
	@JvmStatic
	fun deleteFile(file: File) = try {
		if (file.exists()) {
			file.delete()
		} else {
			false
		}
	} catch (e: Exception) {
		Timber.e(e)
		false
	}

	/**
	 * Deletes children first so that each directory is empty when its own delete() runs. A null
	 * listFiles(), for an unreadable directory or a plain file, counts as having no children, and
	 * failures of delete() are ignored.
	 */
	tailrec fun File.deleteRecursively() {
		if (this.isDirectory) {
			for (child in this.listFiles() ?: arrayOf()) {
				child.deleteRecursively()
			}
		}
		delete()
	}

	@JvmStatic
	fun IncodeWelcomeRepository.clearImageCache() {
		val names = listOf(
			decryptGridString("", (Color.green(0) + 92).toByte(), TextUtils.indexOf("", "") + 15).intern(),
			decryptBlockString("", 27 - Gravity.getAbsoluteGravity(0, 0)).intern(),
			decryptBlockString("", 6 - ViewConfiguration.getScrollFriction().sign.toInt()).intern(),
			decryptGridString("", (View.combineMeasuredStates(0, 0) + 95).toByte(), SystemClock.elapsedRealtime().sign + 4).intern(),
			decryptGridString("", ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 50).toByte(), 5 - TypedValue.complexToFloat(0).sign.toInt()).intern(),
			decryptBlockString("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 5).intern(),
			decryptBlockString("", 5 - View.resolveSize(0, 0)).intern(),
			decryptGridString("", (42 - Color.argb(0, 0, 0, 0)).toByte(), 6 - ViewConfiguration.getScrollFriction().sign.toInt()).intern(),
			decryptBlockString("", (ViewConfiguration.getScrollBarSize() shr 8) + 5).intern(),
			decryptGridString("", (124 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte(), View.MeasureSpec.getMode(0) + 5).intern(),
			decryptGridString("", (ViewConfiguration.getGlobalActionKeyTimeout().sign + 80).toByte(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 10).intern(),
			decryptGridString("", (View.MeasureSpec.getSize(0) + 74).toByte(), 10 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
			decryptGridString("", (TextUtils.indexOf("", '0') + 41).toByte(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 10).intern(),
			decryptBlockString("", 10 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern(),
			decryptGridString("", (TextUtils.lastIndexOf("", '0') + 96).toByte(), 10 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern(),
			decryptBlockString("", CdmaCellLocation.convertQuartSecToDecDegrees(0).sign.toInt() + 10).intern(),
			decryptGridString("", (TextUtils.getCapsMode("", 0, 0) + 57).toByte(), 10 - TextUtils.indexOf("", '0', 0)).intern(),
			decryptGridString("", (14 - TextUtils.indexOf("", "", 0, 0)).toByte(), 11 - SystemClock.elapsedRealtimeNanos().sign).intern(),
			decryptBlockString("", ((Process.getThreadPriority(0) + 20) shr 6) + 11).intern(),
			decryptBlockString("", 9 - (ViewConfiguration.getTouchSlop() shr 8)).intern(),
			decryptBlockString("", 22 - TextUtils.indexOf("", '0', 0)).intern(),
			decryptGridString("", (79 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toByte(), MotionEvent.axisFromString("") + 9).intern()
		)
		// Each name is deleted on its own, so a missing or locked file does not stop the others
		// from being removed.
		for (name in names) {
			deleteImageFile(this, name)
		}
	}

	/**
	 * Reads until -1 and does not close the stream; the caller owns it. Unlike the other helpers
	 * here, it lets IOException propagate.
	 */
	@JvmStatic
	@Throws(IOException::class)
	fun InputStream.readAllBytes(): ByteArray = ByteArrayOutputStream().let {
		val buffer = ByteArray(1024)
		var bytesRead: Int
		while (read(buffer).also { byte -> bytesRead = byte } != -1) {
			it.write(buffer, 0, bytesRead)
		}
		it.toByteArray()
	}

	@JvmStatic
	fun getResourceSizeMb(context: Context, resId: Int): Double = try {
		context.resources.openRawResource(resId).use { inputStream ->
			inputStream.available() / (1024.0 * 1024.0)
		}
	} catch (e: IOException) {
		Timber.e(e)
		0.0
	}

	// Looks up a static method through the shared reflection cache and invokes it,
	// rethrowing the underlying cause of any failure.
	private fun invokeCached(key: Int, owner: () -> Any?, name: String, parameterTypes: Array<out Class<*>?>, vararg arguments: Any?): Any? {
		// The integer key alone identifies the method: owner and name are used only on the first
		// miss for that key, and later calls reuse what was stored. invoke(null, ...) means the
		// target must be static.
		try {
			val cache = MethodCache.methods
			var method = cache[key]
			if (method == null) {
				method = (owner() as Class<*>).getMethod(name, *parameterTypes)
				cache[key] = method
			}
			return (method as Method).invoke(null, *arguments)
		} catch (e: Throwable) {
			// Reflection wraps a failure of the target in an exception whose cause is the real
			// error, so unwrapping it lets callers see that error.
			throw e.cause ?: e
		}
	}

	// Decodes an obfuscated literal processed as two-char blocks over 16 Feistel-style rounds.
	private fun decryptBlockString(encoded: String, length: Int): String {
		// Reads source two chars at a time, so source must have an even length. Each pair is run
		// through 16 rounds before the next pair is read.
		val source = encoded.toCharArray()
		val cursor = BlockCursor()
		val result = CharArray(source.size)
		cursor.index = 0
		val block = CharArray(2)
		val intType = Int::class.javaPrimitiveType
		while (cursor.index < source.size) {
			block[0] = source[cursor.index]
			block[1] = source[cursor.index + 1]
			// sum starts at 58224 and drops by 40503 each round in Int arithmetic, for example
			// 17721 after round one and -22782 after round two.
			var sum = 58224
			for (round in 0 until 16) {
				val right = block[1]
				val left = block[0]
				// left is read before block[0] is overwritten, so both halves of this round use
				// the pair as it was when the round began.
				val mixedLeft = (left.code + sum) xor ((left.code shl 4) + (roundKey0.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
				// The reflective step combines the old right half, mixedLeft, left shifted right
				// by 5 and roundKey1; its char becomes the new right half.
				val updated = invokeCached(
					-638041110,
					{ MethodCache.loadClass(16 - TextUtils.lastIndexOf("", '0', 0, 0), KeyEvent.keyCodeFromString("").toChar(), 18 - SystemClock.uptimeMillis().sign) },
					"",
					arrayOf(intType, intType, intType, intType),
					right.code, mixedLeft, left.code ushr 5, roundKey1.code
				) as Char
				block[1] = updated
				// This mirrors the first half with the new right half and roundKey2, and its
				// result replaces the left half using the round's original left.
				val mixedRight = (updated.code + sum) xor ((updated.code shl 4) + (roundKey2.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
				block[0] = invokeCached(
					-638041110,
					{ MethodCache.loadClass(ImageFormat.getBitsPerPixel(0) + 18, (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(), 17 - Color.blue(0)) },
					"",
					arrayOf(intType, intType, intType, intType),
					left.code, mixedRight, updated.code ushr 5, roundKey3.code
				) as Char
				sum -= 40503
			}
			result[cursor.index] = block[0]
			result[cursor.index + 1] = block[1]
			// Nothing else in this method changes cursor.index, so the loop relies on this
			// reflective call taking cursor to move to the next pair.
			invokeCached(
				1933128352,
				{ MethodCache.loadClass(View.getDefaultSize(0, 0) + 19, (ViewConfiguration.getScrollBarSize() shr 8).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 1190) },
				buildMethodName(0, 0, 0),
				arrayOf(Any::class.java, Any::class.java),
				cursor, cursor
			)
		}
		// Only the first length chars are returned, so length must not exceed the source size.
		return String(result, 0, length)
	}

	// Decodes an obfuscated literal processed as character pairs over a decoded character grid.
	private fun decryptGridString(encoded: String, key: Byte, length: Int): String {
		val source = encoded.toCharArray()
		val cursor = PairCursor()
		val intType = Int::class.javaPrimitiveType
		val objectType = Any::class.java
		// The grid is rebuilt on every call from encodedGrid through the cached one-int function.
		val grid = CharArray(encodedGrid.size)
		for (index in encodedGrid.indices) {
			grid[index] = invokeCached(
				-1930102742,
				{ MethodCache.loadClass(16 - TextUtils.getCapsMode("", 0, 0), (49990 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(), View.getDefaultSize(0, 0) + 135) },
				"",
				arrayOf(intType),
				encodedGrid[index].code
			) as Char
		}
		val width = (invokeCached(
			-1930102742,
			{ MethodCache.loadClass(16 - (ViewConfiguration.getLongPressTimeout() shr 16), ((ViewConfiguration.getFadingEdgeLength() shr 16) + 49990).toChar(), 135 - (ViewConfiguration.getEdgeSlop() shr 16)) },
			"",
			arrayOf(intType),
			gridWidthKey.code
		) as Char).code
		val result = CharArray(length)
		val pairedLength: Int
		// For an odd length the last char is decoded alone by subtracting key. With length 5,
		// pairedLength is 4 and result[4] = source[4] - key.
		if (length % 2 != 0) {
			pairedLength = length - 1
			result[pairedLength] = (source[pairedLength].code - key).toChar()
		} else {
			pairedLength = length
		}
		if (pairedLength > 1) {
			cursor.index = 0
			while (cursor.index < pairedLength) {
				val index = cursor.index
				val first = source[index]
				cursor.first = first
				val second = source[index + 1]
				cursor.second = second
				// A pair of equal chars skips the grid, and both chars are shifted by key.
				if (first == second) {
					result[index] = (first.code - key).toChar()
					result[index + 1] = (second.code - key).toChar()
				} else {
					// After this call the code reads secondColumn, firstRow and secondRow from
					// cursor, so this call must fill those fields as well as return firstColumn.
					val firstColumn = invokeCached(
						-731968015,
						{ MethodCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17, (View.resolveSizeAndState(0, 0, 0) + 49495).toChar(), 50 - Color.alpha(0)) },
						"",
						arrayOf(objectType, objectType, intType, objectType, objectType, intType, objectType, objectType, intType, objectType, objectType, intType, objectType),
						cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor
					) as Int
					val secondColumn = cursor.secondColumn
					// In a shared column the first char comes from a grid index computed by
					// reflection, and the second from its own row and column.
					if (firstColumn == secondColumn) {
						val shiftedIndex = invokeCached(
							494649780,
							{ MethodCache.loadClass(17 - SystemClock.uptimeMillis().sign, (TextUtils.lastIndexOf("", '0') + 36656).toChar(), 34 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) },
							"",
							arrayOf(objectType, objectType, intType, intType, objectType, objectType, intType, intType, objectType, intType, objectType),
							cursor, cursor, width, width, cursor, cursor, width, width, cursor, width, cursor
						) as Int
						val secondIndex = cursor.secondRow * width + cursor.secondColumn
						result[cursor.index] = grid[shiftedIndex]
						result[cursor.index + 1] = grid[secondIndex]
					} else {
						val firstRow = cursor.firstRow
						val secondRow = cursor.secondRow
						if (firstRow == secondRow) {
							// In a shared row both columns move left by one and wrap: with width
							// 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
							cursor.firstColumn = (cursor.firstColumn + width - 1) % width
							cursor.secondColumn = (secondColumn + width - 1) % width
							result[cursor.index] = grid[firstRow * width + cursor.firstColumn]
							result[cursor.index + 1] = grid[secondRow * width + cursor.secondColumn]
						} else {
							// Otherwise the columns are swapped: the first char takes its own row
							// with the second's column, and the second takes its own row with the
							// first's column.
							val secondIndex = secondRow * width + cursor.firstColumn
							result[cursor.index] = grid[firstRow * width + secondColumn]
							result[cursor.index + 1] = grid[secondIndex]
						}
					}
				}
				cursor.index += 2
			}
		}
		// This XOR runs over every position, including the odd tail char and equal pairs.
		for (index in 0 until length) {
			result[index] = (result[index].code xor 0x359a).toChar()
		}
		return String(result)
	}

	/**
	 * Builds length * 4 + 1 bytes, starting from seed * 4 + 109 and reading the table from offset
	 * * 2 + 4. The call with (0, 0, 0) returns one char made from the start value only, without
	 * reading methodNameBytes.
	 */
	private fun buildMethodName(seed: Short, offset: Byte, length: Int): String {
		val size = length * 4 + 1
		var value = seed * 4 + 109
		var position = offset * 2 + 4
		val source = methodNameBytes
		val result = ByteArray(size)
		var index = 0
		while (true) {
			val next = index + 1
			result[index] = value.toByte()
			if (next == size) {
				return String(result, Charsets.ISO_8859_1)
			}
			value = -source[position] + value
			position++
			index = next
		}
	}

	interface Marker
}
