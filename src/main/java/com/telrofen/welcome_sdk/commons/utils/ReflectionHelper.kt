/*
 * Reads fields and looks up or invokes methods by reflection on classes named by string, and logs
 * each failure through Timber. The fixed parts of every log message come from decryptText or
 * decipherText. These decoders combine the key arguments given at each call site with shared key
 * fields, and they hand the per-step arithmetic to methods fetched through DecodeTables and cached
 * in its methodCache. The object initializer must run before any other call, because it fills
 * methodNameBytes, the key fields and payloadBytes, which the decoders read. The tick and tock
 * counters are shared mutable state with no synchronisation, and their parity picks branches in
 * several methods.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.DecodeState5
import com.decoder.runtime.tables.DecodeTables
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import timber.log.Timber

object ReflectionHelper {
    /**
     * Deltas that buildMethodName adds one at a time to a running sum to produce the bytes of a
     * method name; set by initMethodNameBytes.
     */
    private var methodNameBytes: ByteArray? = null

    private var methodNameSeed = 0

    /**
     * Seed passed with lengthKey to the cached length method, and also mixed under the 64-bit mask
     * into lengths read from the payload.
     */
    private var keyA = 0

    /**
     * Byte payload that decryptText reads backwards from state.offset; when it is null,
     * decryptText reads payloadShorts instead.
     */
    private var payloadBytes: ByteArray? = null

    /**
     * Offset key: passed with start to the index method, and, XORed with the 64-bit mask, added to
     * start to pick payload positions.
     */
    private var keyD = 0

    /**
     * Passed as the third argument to the cached append method in decryptText.
     */
    private var keyE = 0

    /**
     * Key passed to the cipher method when decipherText updates the left half of a block.
     */
    private var keyF: Char = '\u0000'

    /**
     * Short-width payload that decryptText reads in place of payloadBytes whenever payloadBytes is
     * null.
     */
    private var payloadShorts: ShortArray? = null

    /**
     * Key passed to the cipher method when decipherText updates the right half of a block.
     */
    private var keyH: Char = '\u0000'

    /**
     * XORed with the 64-bit constant, cut to a char, and added into the mix for the right half in
     * decipherText.
     */
    private var keyI: Char = '\u0000'

    /**
     * XORed with the 64-bit constant, cut to a char, and added into the mix for the left half in
     * decipherText.
     */
    private var keyJ: Char = '\u0000'

    /**
     * decodeTick and decodeTock are updated by the decoders. Each write is a non-negative sum
     * taken modulo 128, so both stay within 0 to 127, and only their parity steers branches.
     */
    private var decodeTick = 0

    private var decodeTock = 0

    /**
     * callTick and callTock follow the same modulo-128 pattern in the public methods and
     * rethrowIfDeclared; their values never reach a returned result.
     */
    private var callTick = 0

    private var callTock = 0

    /**
     * The order matters: methodNameBytes and the keys must be set before any public method decodes
     * a log message.
     */
    init {
        initMethodNameBytes()
        decodeTick = 0
        decodeTock = 1
        callTick = 0
        callTock = 1
        initKeys()
        // callTick was just reset to 0, so step is 91 and callTock becomes 91; because 91 is odd,
        // the throw below is skipped.
        val step = callTick + 91
        callTock = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /** Reads a declared field of the named class; logs and returns null on failure. */
    @JvmStatic
    fun getFieldValue(
        className: String,
        fieldName: String,
        instance: Any?,
    ): Any? {
        // Counter bookkeeping only; the value does not feed into the field lookup.
        callTock = (callTick + 119) % 128
        try {
            // getDeclaredField finds only fields declared on that exact class, not inherited ones,
            // and Class.forName runs the class's static initializer if it has not run yet.
            val field = Class.forName(className).getDeclaredField(fieldName)
            // Lets private and otherwise inaccessible fields be read; the flag applies to this
            // Field object.
            field.isAccessible = true
            // For a static field, instance is ignored and may be null. For an instance field, a
            // null instance raises NullPointerException and a wrong type raises
            // IllegalArgumentException; both are caught below.
            return field.get(instance)
        } catch (e: LinkageError) {
            // Class loading errors, including a failed static initializer, land here. The message
            // is a decoded fragment, the class name, another fragment, the field name and a
            // closing fragment.
            Timber.e(
                e,
                StringBuilder(87).append(
                    decryptText(
                        -29 - View.resolveSizeAndState(0, 0, 0),
                        TextUtils.getCapsMode("", 0, 0).toShort(),
                        19204340 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (ViewConfiguration.getEdgeSlop() shr 16).toByte(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 242073912,
                    ).intern(),
                ).append(className).append(
                    decryptText(
                        TextUtils.indexOf("", "") - 36,
                        (TextUtils.indexOf("", '0', 0) + 1).toShort(),
                        19204297 - Process.getElapsedCpuTime().compareTo(0L),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
                        242073928 - KeyEvent.normalizeMetaState(0),
                    ).intern(),
                ).append(fieldName).append(
                    decipherText("", TextUtils.indexOf("", '0') + 29).intern(),
                ).toString(),
            )
        } catch (e: ClassNotFoundException) {
            // Class.forName could not find the class; the message is a decoded prefix followed by
            // the class name.
            Timber.e(
                e,
                StringBuilder(33).append(
                    decipherText("", KeyEvent.normalizeMetaState(0) + 17).intern(),
                ).append(className).toString(),
            )
        } catch (e: NoSuchFieldException) {
            // The class loaded but declares no field with that name; the message names the field
            // first and then the class.
            Timber.e(
                e,
                StringBuilder(55).append(
                    decryptText(
                        -39 - (ViewConfiguration.getScrollBarSize() shr 8),
                        TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toShort(),
                        19204334 - TextUtils.getTrimmedLength(""),
                        KeyEvent.keyCodeFromString("").toByte(),
                        Color.red(0) + 242073937,
                    ).intern(),
                ).append(fieldName).append(
                    decryptText(
                        -30 - View.resolveSize(0, 0),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                        ViewConfiguration.getScrollFriction().compareTo(0.0f) + 19204302,
                        TypedValue.complexToFloat(0).compareTo(0.0f).toByte(),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 242073942,
                    ).intern(),
                ).append(className).toString(),
            )
        } catch (e: SecurityException) {
            // Thrown by getDeclaredField or by setAccessible when access checks refuse the lookup;
            // the message names only the field.
            Timber.e(
                e,
                StringBuilder(65).append(
                    decryptText(
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) - 3,
                        (AndroidCharacter.getMirror('0').code - 48).toShort(),
                        19204330 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        KeyEvent.getDeadChar(0, 0).toByte(),
                        242073958 - KeyEvent.keyCodeFromString(""),
                    ).intern(),
                ).append(fieldName).append(
                    decryptText(
                        -39 - Color.alpha(0),
                        (TextUtils.indexOf("", '0') + 1).toShort(),
                        19204303 - View.MeasureSpec.getMode(0),
                        (Color.rgb(0, 0, 0) + 16777216).toByte(),
                        TextUtils.indexOf("", '0', 0) + 242074000,
                    ).intern(),
                ).toString(),
            )
        } catch (e: IllegalAccessException) {
            // field.get refused access; the message surrounds the field name with decoded
            // fragments.
            Timber.e(
                e,
                StringBuilder(45).append(
                    decipherText("", 21 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                ).append(fieldName).append(
                    decryptText(
                        -39 - Color.alpha(0),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                        19204303 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (ViewConfiguration.getScrollBarSize() shr 8).toByte(),
                        242073998 - ImageFormat.getBitsPerPixel(0),
                    ).intern(),
                ).toString(),
            )
        } catch (e: IllegalArgumentException) {
            // instance is not an object of the declaring class. The message starts with the string
            // form of instance and then names the class and the field.
            Timber.e(
                e,
                StringBuilder(96).append(instance).append(
                    decipherText("", TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 25).intern(),
                ).append(className).append(
                    decryptText(
                        -30 - (Process.myPid() shr 22),
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toShort(),
                        Process.getElapsedCpuTime().compareTo(0L) + 19204302,
                        View.resolveSize(0, 0).toByte(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 242074005,
                    ).intern(),
                ).append(fieldName).append(
                    decryptText(
                        -39 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                        TextUtils.getOffsetAfter("", 0).toShort(),
                        19204303 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        TextUtils.indexOf("", "").toByte(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 242073999,
                    ).intern(),
                ).toString(),
            )
        } catch (e: NullPointerException) {
            // An instance field was read with a null instance, so the message starts with the
            // appended null, then the class and the field.
            Timber.e(
                e,
                StringBuilder(89).append(instance).append(
                    decryptText(
                        ImageFormat.getBitsPerPixel(0) - 12,
                        KeyEvent.keyCodeFromString("").toShort(),
                        19204296 - View.resolveSize(0, 0),
                        Color.alpha(0).toByte(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 242074021,
                    ).intern(),
                ).append(className).append(
                    decryptText(
                        -45 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (Process.getElapsedCpuTime().compareTo(0L) - 1).toShort(),
                        19204310 - (ViewConfiguration.getTapTimeout() shr 16),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toByte(),
                        Gravity.getAbsoluteGravity(0, 0) + 242074052,
                    ).intern(),
                ).append(fieldName).append(
                    decryptText(
                        (ViewConfiguration.getScrollBarSize() shr 8) - 39,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toShort(),
                        TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 19204303,
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
                        242074000 - AudioTrack.getMaxVolume().compareTo(0.0f),
                    ).intern(),
                ).toString(),
            )
        }
        // Reached only after a caught failure, because a successful read returns inside the try;
        // callers therefore cannot tell a failure from a field whose value is null.
        callTick = (callTock + 11) % 128
        return null
    }

    /** Looks up a declared method of the named class; logs and returns null on failure. */
    @JvmStatic
    fun findMethod(
        className: String,
        methodName: String,
        vararg parameterTypes: Class<*>,
    ): Method? {
        // Counter bookkeeping; it has no effect on the lookup.
        callTick = (callTock + 3) % 128
        val method: Method
        try {
            // getDeclaredMethod needs the exact name and parameter types and does not search
            // superclasses; with no parameterTypes it matches only a no-argument method.
            method = Class.forName(className).getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: LinkageError) {
            // A LinkageError, such as a failing static initializer, is logged with the class name
            // and then the method name.
            Timber.e(
                e,
                StringBuilder(88).append(
                    decryptText(
                        -29 - ExpandableListView.getPackedPositionGroup(0L),
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toShort(),
                        19204340 + (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toByte(),
                        242073912 - (KeyEvent.getMaxKeyCode() shr 16),
                    ).intern(),
                ).append(className).append(
                    decryptText(
                        AudioTrack.getMaxVolume().compareTo(0.0f) - 37,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toShort(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 19204296,
                        (Process.myTid() shr 22).toByte(),
                        TextUtils.getOffsetAfter("", 0) + 242073928,
                    ).intern(),
                ).append(methodName).append(
                    decipherText("", ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 30).intern(),
                ).toString(),
            )
            // Each failure returns null at once, so the counter update after the try runs only on
            // success.
            return null
        } catch (e: ClassNotFoundException) {
            // The class was not found; the message is a decoded prefix and the class name.
            Timber.e(
                e,
                StringBuilder(33).append(
                    decipherText("", 17 - KeyEvent.keyCodeFromString("")).intern(),
                ).append(className).toString(),
            )
            return null
        } catch (e: NoSuchMethodException) {
            // No method matches the name and parameter types; the message names the method and
            // then the class.
            Timber.e(
                e,
                StringBuilder(56).append(
                    decryptText(
                        -39 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort(),
                        19204341 - View.resolveSize(0, 0),
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toByte(),
                        242074104 + (ViewConfiguration.getTapTimeout() shr 16),
                    ).intern(),
                ).append(methodName).append(
                    decryptText(
                        KeyEvent.normalizeMetaState(0) - 30,
                        TextUtils.getOffsetAfter("", 0).toShort(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19204303,
                        (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toByte(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 242073943,
                    ).intern(),
                ).append(className).toString(),
            )
            return null
        } catch (e: SecurityException) {
            // Security checks refused the lookup; the message names only the method.
            Timber.e(
                e,
                StringBuilder(66).append(
                    decryptText(
                        (Process.myPid() shr 22) - 4,
                        Drawable.resolveOpacity(0, 0).toShort(),
                        19204329 - (ViewConfiguration.getTapTimeout() shr 16),
                        (ViewConfiguration.getEdgeSlop() shr 16).toByte(),
                        Process.getGidForName("") + 242073959,
                    ).intern(),
                ).append(methodName).append(
                    decryptText(
                        -37 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toShort(),
                        SystemClock.uptimeMillis().compareTo(0L) + 19204302,
                        (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toByte(),
                        View.getDefaultSize(0, 0) + 242074111,
                    ).intern(),
                ).toString(),
            )
            return null
        }
        // Reached only when the lookup succeeded.
        callTock = (callTick + 43) % 128
        return method
    }

    /**
     * Invokes [method] on [instance]. Failures are rethrown when the method declares them,
     * otherwise they are logged and null is returned.
     */
    @JvmStatic
    fun invokeMethod(
        method: Method,
        instance: Any?,
        vararg parameters: Any?,
    ): Any? {
        // Read before the try so that the catch blocks can include the declaring class name in
        // their messages.
        val name = method.declaringClass.name
        // The types in the method's throws clause. rethrowIfDeclared checks each caught exception
        // type against this array.
        val exceptionTypes = method.exceptionTypes
        return try {
            // Lets private methods be invoked through this Method object.
            method.isAccessible = true
            // A non-empty vararg is spread as the argument list; with no parameters, the method is
            // invoked with no arguments.
            if (parameters.isNotEmpty()) {
                method.invoke(instance, *parameters)
            } else {
                val tock = callTock
                callTick = (tock + 15) % 128
                callTick = (tock + 25) % 128
                method.invoke(instance)
            }
        } catch (e: IllegalAccessException) {
            // Access refused. This is rethrown only when the method itself declares
            // IllegalAccessException; otherwise it is logged and null is returned.
            val methodName = method.name
            rethrowIfDeclared(
                exceptionTypes,
                IllegalAccessException::class.java,
                e,
                StringBuilder(46).append(
                    decipherText("", ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 23).intern(),
                ).append(methodName).append(
                    decryptText(
                        TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) - 38,
                        (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toShort(),
                        TextUtils.lastIndexOf("", '0', 0) + 19204304,
                        (Process.getGidForName("") + 1).toByte(),
                        242074110 - Process.getGidForName(""),
                    ).intern(),
                ).toString(),
            )
            // Logged failures return null, and so do void methods and methods that return null, so
            // the result alone does not show that a failure happened.
            null
        } catch (e: IllegalArgumentException) {
            // Wrong argument count or types, or an instance of the wrong class; the message lists
            // the instance, the class name and the method name.
            val methodName = method.name
            rethrowIfDeclared(
                exceptionTypes,
                IllegalArgumentException::class.java,
                e,
                StringBuilder(102).append(instance).append(
                    decipherText("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 24).intern(),
                ).append(name).append(
                    decipherText("", Color.alpha(0) + 21).intern(),
                ).append(methodName).append(
                    decryptText(
                        TextUtils.getOffsetAfter("", 0) - 38,
                        TextUtils.getCapsMode("", 0, 0).toShort(),
                        19204303 - AudioTrack.getMinVolume().compareTo(0.0f),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toByte(),
                        TextUtils.getTrimmedLength("") + 242074111,
                    ).intern(),
                ).toString(),
            )
            null
        } catch (e: InvocationTargetException) {
            // The target method threw. The InvocationTargetException wrapper itself, not its
            // cause, is rethrown, and only when the throws clause lists InvocationTargetException
            // exactly.
            val methodName = method.name
            rethrowIfDeclared(
                exceptionTypes,
                InvocationTargetException::class.java,
                e,
                StringBuilder(77).append(
                    decryptText(
                        -30 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort(),
                        19204333 - TypedValue.complexToFloat(0).compareTo(0.0f),
                        TypedValue.complexToFloat(0).compareTo(0.0f).toByte(),
                        242074118 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    ).intern(),
                ).append(methodName).append(
                    decipherText("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 45).intern(),
                ).toString(),
            )
            null
        } catch (e: NullPointerException) {
            // A null instance was given for an instance method; the message starts with the
            // appended null.
            val methodName = method.name
            rethrowIfDeclared(
                exceptionTypes,
                NullPointerException::class.java,
                e,
                StringBuilder(99).append(instance).append(
                    decipherText("", (ViewConfiguration.getPressedStateDuration() shr 16) + 33).intern(),
                ).append(name).append(
                    decryptText(
                        View.MeasureSpec.makeMeasureSpec(0, 0) - 45,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort(),
                        TextUtils.getOffsetAfter("", 0) + 19204310,
                        (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                        242074051 - ExpandableListView.getPackedPositionChild(0L),
                    ).intern(),
                ).append(methodName).append(
                    decryptText(
                        -30 - TextUtils.indexOf("", '0', 0),
                        View.resolveSizeAndState(0, 0, 0).toShort(),
                        TextUtils.getOffsetBefore("", 0) + 19204303,
                        ExpandableListView.getPackedPositionType(0L).toByte(),
                        ExpandableListView.getPackedPositionChild(0L) + 242074134,
                    ).intern(),
                ).toString(),
            )
            null
        } catch (e: ExceptionInInitializerError) {
            // Running the declaring class's static initializer failed during the invocation.
            val methodName = method.name
            rethrowIfDeclared(
                exceptionTypes,
                ExceptionInInitializerError::class.java,
                e,
                StringBuilder(102).append(
                    decryptText(
                        -7 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        Color.argb(0, 0, 0, 0).toShort(),
                        19204337 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
                        TextUtils.indexOf("", "", 0).toByte(),
                        View.resolveSize(0, 0) + 242074052,
                    ).intern(),
                ).append(name).append(
                    decipherText("", TextUtils.getOffsetBefore("", 0) + 16).intern(),
                ).append(methodName).append(
                    decryptText(
                        -31 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        View.resolveSizeAndState(0, 0, 0).toShort(),
                        19204303 - TextUtils.getCapsMode("", 0, 0),
                        (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toByte(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 242074091,
                    ).intern(),
                ).toString(),
            )
            null
        }
    }

    // Decodes the given text two chars at a time, 16 rounds per block.
    private fun decipherText(text: String, length: Int): String {
        // Decoding goes on only when this step is odd, which means decodeTick is even; an even
        // step throws instead.
        val step = decodeTick + 97
        decodeTock = step % 128
        if (step % 2 == 0) {
            text.toCharArray()
            throw NullPointerException()
        }
        val source = text.toCharArray()
        // cursor.index marks the start of the current two-char block, and the outer loop reads it
        // again on every pass.
        val cursor = DecodeCursor()
        // Same size as the source, because each block writes back exactly the two positions it
        // read.
        val result = CharArray(source.size)
        cursor.index = 0
        val block = CharArray(2)
        while (true) {
            var position = cursor.index
            // The source length must be even, because each block reads position and position + 1.
            if (position >= source.size) {
                break
            }
            block[0] = source[position]
            position++
            block[1] = source[position]
            // Round sum: it starts at 58224 and drops by 40503 each round, so it is 17721 after
            // round 1 and -22782 after round 2, and it stays negative after that.
            var sum = 58224
            var round = 0
            // Sixteen rounds. Each round updates the right half from the left, then updates the
            // left half from the new right.
            while (round < 16) {
                decodeTock = (decodeTick + 93) % 128
                val right = block[1]
                val left = block[0]
                // (left + sum) XOR ((left shl 4) + k), where k is keyJ XORed with the 64-bit
                // constant and cut to 16 bits by toInt().toChar().
                val mixedLeft = (left.code + sum) xor
                    ((left.code shl 4) + (keyJ.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                // An unsigned shift, so the char's upper bits shift in as zeros.
                val shiftedLeft = left.code ushr 5
                val rightKey = keyH
                // The combining step is a method fetched from DecodeTables. It takes right, the
                // two mixes and keyH as ints and returns the new right char.
                val newRight = try {
                    val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, rightKey.code)
                    val cache = DecodeTables.methodCache
                    // The Method is cached under a fixed key, so the class load and getMethod run
                    // only on the first miss; every later round reuses it.
                    var cipherMethod = cache[-638041110]
                    if (cipherMethod == null) {
                        cipherMethod = (
                            DecodeTables.loadClass(
                                17 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                TextUtils.getTrimmedLength("").toChar(),
                                Drawable.resolveOpacity(0, 0) + 17,
                            ) as Class<*>
                            ).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[-638041110] = cipherMethod
                    }
                    (cipherMethod as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Unwraps the InvocationTargetException so the caller sees the reflected
                    // method's own exception; a throwable with no cause is rethrown as it is.
                    throw t.cause ?: t
                }
                // Stored before the next update, which builds its mix from this new right value.
                block[1] = newRight
                val currentLeft = block[0]
                // The same shape as the left mix, but built from the new right half and keyI.
                val mixedRight = (newRight.code + sum) xor
                    ((newRight.code shl 4) + (keyI.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val leftKey = keyF
                // The same cipher method produces the new left half from the current left, the
                // right mix and keyF.
                val newLeft = try {
                    val args = arrayOf<Any?>(currentLeft.code, mixedRight, shiftedRight, leftKey.code)
                    val cache = DecodeTables.methodCache
                    // The same cache key as the right-half step, so whichever step misses first
                    // fills the cache and the other reuses that Method.
                    var cipherMethod = cache[-638041110]
                    if (cipherMethod == null) {
                        val classKey = TextUtils.indexOf("", "", 0, 0) + 17
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        cipherMethod = (
                            DecodeTables.loadClass(
                                classKey,
                                (elapsedCpuTime.compareTo(0L) - 1).toChar(),
                                17 - (ViewConfiguration.getTapTimeout() shr 16),
                            ) as Class<*>
                            ).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        cache[-638041110] = cipherMethod
                    }
                    (cipherMethod as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                block[0] = newLeft
                // The round sum changes only here, after both halves are updated, so each round's
                // two halves use the same sum.
                sum -= 40503
                round++
            }
            // The finished block is written at the cursor position before the advance call,
            // because that call may change cursor.index.
            val blockStart = cursor.index
            result[blockStart] = block[0]
            result[blockStart + 1] = block[1]
            try {
                // The outer loop can move on only if this call changes cursor.index; the cursor is
                // passed as both arguments.
                val args = arrayOf<Any?>(cursor, cursor)
                val cache = DecodeTables.methodCache
                var advanceMethod = cache[1933128352]
                if (advanceMethod == null) {
                    val runtimeClass = DecodeTables.loadClass(
                        View.resolveSize(0, 0) + 19,
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 1190,
                    ) as Class<*>
                    val zero: Byte = 0
                    // The method name is assembled at run time by buildMethodName with count 0,
                    // seed 9 and offset 0.
                    advanceMethod = runtimeClass.getMethod(
                        buildMethodName(zero, (zero.toInt() or 9).toByte().toInt(), zero.toInt()),
                        Any::class.java,
                        Any::class.java,
                    )
                    cache[1933128352] = advanceMethod
                }
                (advanceMethod as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        // Only the first length chars are kept, so length must not exceed the source size.
        val decoded = String(result, 0, length)
        decodeTick = (decodeTock + 57) % 128
        return decoded
    }

    /**
     * Rethrows error when type appears in exceptionTypes; otherwise logs it with message and
     * returns normally, so the caller goes on to return null.
     */
    private fun rethrowIfDeclared(
        exceptionTypes: Array<out Class<*>>,
        type: Class<*>,
        error: Throwable,
        message: String,
    ) {
        callTick = (callTock + 5) % 128
        // contains compares Class objects with equals, so only an exact type match rethrows; a
        // throws clause that names a supertype such as Exception does not count.
        if (exceptionTypes.contains(type)) {
            callTick = (callTock + 61) % 128
            // Throwing here leaves the caller's catch block, so its null return is skipped.
            throw error
        }
        Timber.e(error, message)
    }

    // Decodes text from the byte (or short) payload, starting at [start] and walking backwards.
    private fun decryptText(lengthKey: Int, shift: Short, stateKey: Int, mask: Byte, start: Int): String {
        // Carries offset, counter, current and previous char through the decode loop, and is
        // handed to the append method.
        val state = DecodeState5()
        val builder = StringBuilder()
        val lengthSeed = keyA
        // The length comes from a cached two-int method applied to lengthKey and keyA; a result of
        // -1 means the length must be read from the payload instead.
        var length = try {
            val args = arrayOf<Any?>(lengthKey, lengthSeed)
            val cache = DecodeTables.methodCache
            var lengthMethod = cache[-281139680]
            if (lengthMethod == null) {
                lengthMethod = (
                    DecodeTables.loadClass(
                        16 - TextUtils.indexOf("", "", 0, 0),
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 36655).toChar(),
                        34 - Color.red(0),
                    ) as Class<*>
                    ).getMethod("", Int::class.java, Int::class.java)
                cache[-281139680] = lengthMethod
            }
            (lengthMethod as Method).invoke(null, *args) as Int
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
        val fromTable: Int
        // fromTable records whether the length came from the payload; it later adds 1 to the
        // starting offset.
        if (length == -1) {
            fromTable = 1
        } else {
            fromTable = 0
        }
        if (fromTable != 0) {
            val step = decodeTick + 35
            decodeTock = step % 128
            // When the step is odd, the byte payload is first mapped through a decoding method.
            var bytes = payloadBytes
            if (step % 2 == 0) {
                57 / 0
            }
            // Each payload byte goes through a cached one-int method into a new array;
            // payloadBytes itself is left unchanged.
            if (bytes != null) {
                val decoded = ByteArray(bytes.size)
                for (index in 0 until bytes.size) {
                    val value = bytes[index]
                    val decodedByte = try {
                        val args = arrayOf<Any?>(value.toInt())
                        val cache = DecodeTables.methodCache
                        var byteMethod = cache[1704374954]
                        if (byteMethod == null) {
                            val classKey = 20 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val maxVolume1 = AudioTrack.getMaxVolume()
                            val runtimeClass = DecodeTables.loadClass(
                                classKey,
                                (maxVolume.compareTo(0.0f) + 60028).toChar(),
                                1132 - maxVolume1.compareTo(0.0f),
                            ) as Class<*>
                            val zero: Byte = 0
                            // Name built by buildMethodName with count 0, seed 0 and offset 0.
                            byteMethod = runtimeClass.getMethod(
                                buildMethodName(zero, zero.toInt(), zero.toInt()),
                                Int::class.java,
                            )
                            cache[1704374954] = byteMethod
                        }
                        (byteMethod as Method).invoke(null, *args) as Byte
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    decoded[index] = decodedByte
                }
                bytes = decoded
            }
            // With a byte payload, the length is read at an index computed from start and keyD by
            // the cached index method; otherwise it comes from payloadShorts.
            if (bytes != null) {
                val parityStep = decodeTick + 121
                decodeTock = parityStep % 128
                val value: Int
                if (parityStep % 2 == 0) {
                    val table = payloadBytes
                    val indexKey = keyD
                    val index = try {
                        val args = arrayOf<Any?>(start, indexKey)
                        val cache = DecodeTables.methodCache
                        // The index method shares cache key -281139680 with the length method
                        // above, so the same Method computes both.
                        var indexMethod = cache[-281139680]
                        if (indexMethod == null) {
                            val classKey = (KeyEvent.getMaxKeyCode() shr 16) + 16
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            indexMethod = (
                                DecodeTables.loadClass(
                                    classKey,
                                    (currentThreadTimeMillis.compareTo(-1L) + 36654).toChar(),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 34,
                                ) as Class<*>
                                ).getMethod("", Int::class.java, Int::class.java)
                            cache[-281139680] = indexMethod
                        }
                        (indexMethod as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    value = (table!![index].toLong() and 0x1cff6c6b20883232L).toInt().toByte() /
                        (keyA.toLong() and 0x1cff6c6b20883232L).toInt()
                } else {
                    val table = payloadBytes
                    val indexKey = keyD
                    val index = try {
                        val args = arrayOf<Any?>(start, indexKey)
                        val cache = DecodeTables.methodCache
                        var indexMethod = cache[-281139680]
                        if (indexMethod == null) {
                            indexMethod = (
                                DecodeTables.loadClass(
                                    TextUtils.indexOf("", '0', 0) + 17,
                                    (Color.green(0) + 36655).toChar(),
                                    34 - KeyEvent.keyCodeFromString(""),
                                ) as Class<*>
                                ).getMethod("", Int::class.java, Int::class.java)
                            cache[-281139680] = indexMethod
                        }
                        (indexMethod as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // The byte at the index is XORed with the low 32 bits of the mask and
                    // narrowed, then keyA under the same XOR is added.
                    value = (table!![index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte() +
                        (keyA.toLong() xor 0x1cff6c6b20883232L).toInt()
                }
                // Narrowed to a signed byte, so a payload length lies between -128 and 127.
                length = value.toByte().toInt()
            } else {
                // payloadShorts at start plus the masked keyD, unmasked and narrowed to a short,
                // plus the masked keyA; the result is kept as a signed 16-bit length.
                length = (
                    (payloadShorts!![start + (keyD.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong() xor 0x1cff6c6b20883232L)
                        .toInt().toShort() + (keyA.toLong() xor 0x1cff6c6b20883232L).toInt()
                    ).toShort().toInt()
            }
        }
        // A length of zero or below skips decoding and returns an empty string.
        if (length > 0) {
            val step = decodeTick + 83
            decodeTock = step % 128
            val base: Int
            val extra: Int
            if (step % 2 == 0) {
                base = ((start shr length) shl 4) * (keyD * 2089507959486296626L).toInt()
                if (fromTable == 0) {
                    extra = 0
                } else {
                    extra = 1
                }
            } else {
                // Example: with start 100, length 5 and masked keyD k, base is 103 + k, and
                // state.offset becomes 104 + k when the length came from the payload.
                base = start + length - 2 + (keyD.toLong() xor 0x1cff6c6b20883232L).toInt()
                if (fromTable == 0) {
                    extra = 0
                } else {
                    extra = 1
                }
            }
            state.offset = base + extra
            val appendKey = keyE
            val appended = try {
                // The append method receives the state, stateKey, keyE and the builder; its result
                // is cast back to StringBuilder and the first char, state.current, is appended.
                val args = arrayOf<Any?>(state, stateKey, appendKey, builder)
                val cache = DecodeTables.methodCache
                var appendMethod = cache[-1761541573]
                if (appendMethod == null) {
                    val classKey = 20 - Drawable.resolveOpacity(0, 0)
                    val charKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val runtimeClass = DecodeTables.loadClass(
                        classKey,
                        charKey,
                        elapsedRealtime.compareTo(0L) + 1010,
                    ) as Class<*>
                    val zero: Byte = 0
                    val one = (zero + 1).toByte()
                    // Name built by buildMethodName with count 0, seed 1 and offset 0.
                    appendMethod = runtimeClass.getMethod(
                        buildMethodName(zero, one.toInt(), (one - 1).toByte().toInt()),
                        Any::class.java,
                        Int::class.java,
                        Int::class.java,
                        Any::class.java,
                    )
                    cache[-1761541573] = appendMethod
                }
                (appendMethod as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            (appended as StringBuilder).append(state.current)
            // Every later char is built on top of the char before it, so previous must be set
            // before the loop.
            state.previous = state.current
            var table = payloadBytes
            if (table != null) {
                decodeTick = (decodeTock + 21) % 128
                val decoded = ByteArray(table.size)
                for (index in 0 until table.size) {
                    decoded[index] = (table[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                }
                table = decoded
            }
            var counter: Int
            val useBytes: Int
            // The presence of a byte table selects whether the loop reads payloadBytes or
            // payloadShorts.
            if (table != null) {
                decodeTick = (decodeTock + 71) % 128
                counter = 1
                useBytes = 1
            } else {
                counter = 1
                useBytes = 0
            }
            // The counter starts at 1 because the first char is already appended; for length 3 the
            // loop runs twice, giving 3 chars in total.
            while (true) {
                state.counter = counter
                if (state.counter >= length) {
                    break
                }
                if (useBytes != 0) {
                    // Reads backwards: the post-decrement uses the current offset, then moves one
                    // position towards the start of the payload.
                    val value = (payloadBytes!![state.offset--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    // The value plus shift is narrowed to a byte, XORed with mask, and added to
                    // the previous char code to give the next char.
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    val value = (payloadShorts!![state.offset--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                    // The same step with 16-bit values read from payloadShorts.
                    state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                counter = state.counter + 1
            }
        }
        // The builder holds the first char from the append method plus every char from the loop,
        // or nothing when length was not positive.
        return builder.toString()
    }

    /**
     * Sets the fixed keys and gives payloadBytes a non-null array, so decryptText takes the byte
     * path rather than payloadShorts; must run before any decoding.
     */
    private fun initKeys() {
        keyD = -786821894
        keyA = 545796636
        keyE = -565000854
        payloadBytes = byteArrayOf()
        keyI = '\u1057'
        keyF = '\uc021'
        keyJ = '\u3e2e'
        keyH = '\u077a'
    }

    // Builds a reflective method name from the running sums of methodNameBytes.
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
    private fun buildMethodName(count: Byte, seed: Int, offset: Int): String {
        // The result has count * 2 + 1 bytes; with count 0 it is a single byte.
        val last = count * 2
        // The first byte is seed plus 100; each further byte adds the next delta to the running
        // sum.
        var value = seed + 100
        val source = methodNameBytes
        // The read position in the delta array starts at 4 for offset 0 and moves back 4 for each
        // unit of offset.
        var position = 4 - offset * 4
        val bytes = ByteArray(last + 1)
        var index: Int
        // With no delta array, the first byte is shifted by the start position and the position
        // moves on one.
        if (source == null) {
            val previous = position
            position++
            value += previous
            index = 0
        } else {
            index = 0
        }
        while (true) {
            bytes[index] = value.toByte()
            val next = index + 1
            // Returns right after writing byte number last, so with count 0 the delta array is
            // never read.
            if (index == last) {
                // The deprecated java.lang.String(bytes, hibyte) constructor turns each byte into
                // a char with a zero high byte, which is why the suppressions are present.
                return java.lang.String(bytes, 0).toString()
            }
            // The deltas are signed bytes, so the running sum can go down as well as up.
            val delta = source!![position]
            position++
            value += delta
            index = next
        }
    }

    /**
     * Sets the delta array and seed that buildMethodName reads; the initializer calls it first,
     * before initKeys.
     */
    private fun initMethodNameBytes() {
        methodNameBytes = byteArrayOf()
        methodNameSeed = 48
    }
}
