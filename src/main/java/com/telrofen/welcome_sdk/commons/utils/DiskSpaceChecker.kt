/*
 * Estimates how many megabytes the configured flow needs on disk and compares that with the free
 * space under the app's files directory, throwing when it falls short. checkDiskSpace packs its
 * arguments into an array and passes it through invokeCheckDiskRequirements to
 * checkDiskRequirements. That method starts from a 10 MB base and adds the size of each raw model
 * resource that the flow's modules call for. It then reads free and total space through StatFs and
 * logs the three figures with labels that decryptMessage builds. The init block sets the key
 * fields once, before any of these calls can run.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.StatFs
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecodeCursor
import com.guard.strings.tables.DecodeTables
import com.telrofen.core_light.R
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.commons.exceptions.InsufficientDiskSpaceException
import com.telrofen.welcome_sdk.modules.Modules
import timber.log.Timber
import java.io.File
import java.lang.reflect.Method
import kotlin.math.sign

object DiskSpaceChecker {
    /**
     * Byte table read by decryptString, and by decryptMessage for its first byte; setKeyData fills
     * it from init.
     */
    private var cipherKey: ByteArray? = null
    private var cipherSeed: Int = 0
    /**
     * decryptMessage uses these four characters in each round: keyB and keyD as the last argument
     * of the two bridge calls, and keyE and keyC mixed into the left-shifted halves.
     */
    private var keyB: Char = ' '
    private var keyC: Char = ' '
    private var keyD: Char = ' '
    private var keyE: Char = ' '

    /**
     * Turns StatFs byte counts into whole mebibytes; Long division drops the remainder, so
     * 1,572,864 bytes gives 1.
     */
    private const val BYTES_TO_MB = 1024 * 1024L

    /**
     * Runs on first access to the object, so the key fields are set before checkDiskSpace or any
     * decode step reads them.
     */
    init {
        setKeyData()

        // Keys for the string decryption rounds
        run {
            keyB = '\uDAA5'
            keyC = '\uF80F'
            keyD = '\u36E5'
            keyE = '\uA339'
        }
    }

    /**
     * Checks if there is enough available disk space before proceeding.
     *
     * @throws InsufficientDiskSpaceException if there is not enough disk space.
     */
    @JvmStatic
    @Throws(InsufficientDiskSpaceException::class)
    fun checkDiskSpace(
        context: Context,
        flowConfig: FlowConfig,
        isRegisterFlow: Boolean,
        isRegisterFlowWithFaceRegistration: Boolean
    ) {
        // The array order context, flowConfig, isRegisterFlow, isRegisterFlowWithFaceRegistration
        // must match the casts in checkDiskRequirements; the three integers are never read along
        // this path.
        invokeCheckDiskRequirements(
            arrayOf<Any?>(context, flowConfig, isRegisterFlow, isRegisterFlowWithFaceRegistration),
            1177304914,
            -1177304914,
            System.currentTimeMillis().toInt()
        )
    }

    /**
     * Multiplies before dividing so no part of a block is lost; the value is only logged and
     * passed to the exception.
     */
    private fun getDataTotalSpace(): Long {
        val dataDirectory = android.os.Environment.getDataDirectory()
        val stat = StatFs(dataDirectory.path)
        return stat.blockCountLong * stat.blockSizeLong / BYTES_TO_MB
    }

    /**
     * Forwards args unchanged and ignores its three integers, returning null when
     * checkDiskRequirements does not throw.
     */
    @JvmStatic
    fun invokeCheckDiskRequirements(
        args: Array<Any?>,
        parameters: Int,
        additionalContentBias: Int,
        elapsedTime: Int
    ): Any? {
       return checkDiskRequirements(args)
    }

    /**
     * With no files directory this returns 0, so any requirement above zero fails the later
     * comparison.
     */
    private fun getFilesDirAvailableSpace(context: Context): Long {
        val filesDir = context.filesDir ?: return 0L

        val availableSpace = getAvailableSpace(filesDir)
        val label = arrayOfNulls<Any>(1)
        // decryptMessage writes the label into label[0], which the cast below expects to be a
        // String.
        decryptMessage("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 24, label)
        Timber.d(buildString {
            append((label[0] as String).intern())
            append(availableSpace)
        })
        return availableSpace
    }

    /**
     * Counts only blocks open to the app, not reserved ones; e.g. 4096-byte blocks times 2,560
     * available blocks gives 10,485,760 bytes, which is 10 MB.
     */
    private fun getAvailableSpace(file: File): Long {
        val stat = StatFs(file.path)
        return stat.blockSizeLong * stat.availableBlocksLong / BYTES_TO_MB
    }

    /**
     * Video onboarding also counts in needsSelfieModels, so that module adds both groups of
     * models.
     */
    private fun needsBaseModules(flowConfig: FlowConfig): Boolean {
        return flowConfig.contains(Modules.ID) ||
            flowConfig.contains(Modules.DOCUMENT_CAPTURE) ||
            flowConfig.contains(Modules.VIDEO_ONBOARDING)
    }

    private fun needsSelfieModels(flowConfig: FlowConfig): Boolean {
        return flowConfig.contains(Modules.SELFIE) ||
            flowConfig.contains(Modules.VIDEO_ONBOARDING)
    }

    /**
     * Sets the table from which the name of the cursor-advancing bridge method is decoded.
     */
    private fun setKeyData() {
        // Fills the table read by decryptString and decryptMessage; init calls this before it sets
        // keyB to keyE.
        cipherKey = byteArrayOf()
        cipherSeed = 0x00000021
    }

    /**
     * Decodes a method name from [cipherKey], one byte per character.
     */
    private fun decryptString(start: Byte, offset: Int, index: Int): String {
        // Output length is 1 - 3*offset; e.g. offset -2 gives 7 bytes, indices 0 to 6, and key
        // reading starts at position 4 - start*2.
        var keyIndex = 4 - start * 2
        val lengthOffset = offset * 3
        val keyArray = cipherKey
        var value = 109 - index * 4
        val result = ByteArray(1 - lengthOffset)
        val lastIndex = 0 - lengthOffset

        var j = 0
        if (keyArray == null) {
            val nextIndex = keyIndex + 1
            value = -keyIndex + lastIndex
            keyIndex = nextIndex
        }
        // Writes the value before checking the end, so index 0 holds the starting value and each
        // later byte is the previous one minus the next key byte.
        while (true) {
            result[j] = value.toByte()
            if (j == lastIndex) {
                // Each byte becomes one character with a zero high byte
                return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
            }
            j++
            val key = keyArray!![keyIndex]
            keyIndex++
            value = -key + value
        }
    }

    /**
     * Decrypts [encrypted] two characters at a time in 16 rounds through bridge methods
     * looked up by reflection, and stores its first [length] characters in out[0].
     */
    private fun decryptMessage(encrypted: String, length: Int, out: Array<Any?>) {
        // Blocks are two characters read from the cursor index, so an odd-length source would make
        // the second read run past the end.
        val source = encrypted.toCharArray()
        val cursor = DecodeCursor()
        val decoded = CharArray(source.size)
        cursor.index = 0
        val block = CharArray(2)
        val intType: Class<Int> = Int::class.javaPrimitiveType!!
        try {
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // Each block resets this counter, which drops by 40503 after each of the 16
                // rounds; the halves update in turn, each from the other's newest value.
                var sum = 58224
                for (round in 0 until 16) {
                    val first = block[0].code
                    val firstMixed = (first + sum) xor ((first shl 4) + (keyE.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val firstArgs = arrayOf<Any?>(block[1].code, firstMixed, first ushr 5, keyB.code)
                    val firstCache = DecodeTables.methodCache
                    // The bridge method is resolved once through DecodeTables.loadClass and
                    // getMethod, then kept in methodCache, so later rounds skip the reflection
                    // lookup.
                    var firstMethod = firstCache[-638041110]
                    if (firstMethod == null) {
                        firstMethod = (DecodeTables.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 17,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            TextUtils.indexOf("", '0', 0) + 18
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                        firstCache[-638041110] = firstMethod
                    }
                    block[1] = (firstMethod as Method).invoke(null, *firstArgs) as Char

                    val second = block[1].code
                    val secondMixed = (second + sum) xor ((second shl 4) + (keyC.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val secondArgs = arrayOf<Any?>(block[0].code, secondMixed, second ushr 5, keyD.code)
                    // Reads the same cache key as the first half, so once that lookup has filled
                    // it this loadClass branch is skipped.
                    var secondMethod = firstCache[-638041110]
                    if (secondMethod == null) {
                        secondMethod = (DecodeTables.loadClass(
                            17 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            TextUtils.indexOf("", "", 0) + 17
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                        firstCache[-638041110] = secondMethod
                    }
                    block[0] = (secondMethod as Method).invoke(null, *secondArgs) as Char
                    sum -= 40503
                }
                // Stores each block at the positions it was read from, so decoded lines up with
                // source.
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]

                // Moves the cursor on to the next block
                val advanceCache = DecodeTables.methodCache
                var advanceMethod = advanceCache[1933128352]
                if (advanceMethod == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val bridgeClass = DecodeTables.loadClass(
                        18 - TextUtils.indexOf("", '0', 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        1191 - elapsedCpuTime.sign
                    ) as Class<*>
                    // One byte serves as start, offset and index, so it sets both where
                    // decryptString reads and how long the method name is.
                    val nameSeed = (cipherKey!![0] - 1).toByte()
                    advanceMethod = bridgeClass.getMethod(
                        decryptString(nameSeed, nameSeed.toInt(), nameSeed.toInt()),
                        Any::class.java,
                        Any::class.java
                    )
                    advanceCache[1933128352] = advanceMethod
                }
                (advanceMethod as Method).invoke(null, cursor, cursor)
            }
        } catch (e: Throwable) {
            // Reflection wraps failures in InvocationTargetException; rethrowing the cause
            // surfaces the bridge method's own exception, or the original one when there is no
            // cause.
            throw e.cause ?: e
        }
        // Keeps the first length characters, so length must not exceed the decoded size.
        out[0] = String(decoded, 0, length)
    }

    /**
     * These casts fix the argument order set by checkDiskSpace; a wrong type or short array fails
     * here, before any disk figure is read.
     */
    private fun checkDiskRequirements(args: Array<Any?>): Any? {
        val context = args[0] as Context
        val flowConfig = args[1] as FlowConfig
        val isRegisterFlow = args[2] as Boolean
        val isRegisterFlowWithFaceRegistration = args[3] as Boolean

        // Base requirement in MB; e.g. a selfie-only flow with isRegisterFlow set needs 10 plus
        // the attribute, face detector and liveness model sizes.
        var requiredSpace = 10.0

        if (needsBaseModules(flowConfig)) {
            val idSegmentation = R.raw.id_segmentation_v3_1_0_f16
            requiredSpace += RawResourceSize.getSizeMb(arrayOf<Any?>(context, idSegmentation), 1040793235, -1040793233, idSegmentation) as Double
        }

        // The register flags are only checked inside this branch, so without a selfie or video
        // onboarding module neither extra model is counted.
        if (needsSelfieModels(flowConfig)) {
            val attributes = R.raw.bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0
            requiredSpace += RawResourceSize.getSizeMb(arrayOf<Any?>(context, attributes), 1040793235, -1040793233, attributes) as Double
            val faceDetector = R.raw.selfie_facedetector
            requiredSpace += RawResourceSize.getSizeMb(arrayOf<Any?>(context, faceDetector), 1040793235, -1040793233, faceDetector) as Double

            // Liveness and face recognition models only when asked for
            if (isRegisterFlow) {
                val liveness = com.telrofen.model_liveness_detection.R.raw.pad_model_fused_070521_optimized
                requiredSpace += RawResourceSize.getSizeMb(arrayOf<Any?>(context, liveness), 1040793235, -1040793233, liveness) as Double
            }
            if (isRegisterFlowWithFaceRegistration) {
                val faceRecognition = com.telrofen.model_face_recognition.R.raw.incode_fr_v2
                requiredSpace += RawResourceSize.getSizeMb(arrayOf<Any?>(context, faceRecognition), 1040793235, -1040793233, faceRecognition) as Double
            }
        }

        // Both figures are whole MB from Long division, while requiredSpace can be fractional.
        val availableSpace = getFilesDirAvailableSpace(context).toDouble()
        val totalSpace = getDataTotalSpace().toDouble()

        val availableLabel = arrayOfNulls<Any>(1)
        decryptMessage("", 28 - MotionEvent.axisFromString(""), availableLabel)
        val requiredLabel = arrayOfNulls<Any>(1)
        decryptMessage("", 23 - (ViewConfiguration.getPressedStateDuration() shr 16), requiredLabel)
        val totalLabel = arrayOfNulls<Any>(1)
        decryptMessage("", 27 - View.MeasureSpec.makeMeasureSpec(0, 0), totalLabel)
        Timber.d(
            StringBuilder(148)
                .append((availableLabel[0] as String).intern()).append(availableSpace)
                .append((requiredLabel[0] as String).intern()).append(requiredSpace)
                .append((totalLabel[0] as String).intern()).append(totalSpace)
                .toString()
        )

        // The comparison is strict, so needing exactly the free amount passes: 120.0 required with
        // 120 available does not throw.
        if (requiredSpace > availableSpace) {
            throw InsufficientDiskSpaceException(availableSpace, requiredSpace, totalSpace)
        }
        return null
    }
}
