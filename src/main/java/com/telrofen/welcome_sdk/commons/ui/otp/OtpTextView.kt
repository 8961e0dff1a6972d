/*
 * An OTP entry widget built on FrameLayout: one OTPChildEditText holds the real text, and a row of
 * ItemView boxes shows it one character per box. Every constructor creates the edit text first and
 * then reads styled attributes, which set the length, build the boxes and install the input
 * filters and text watcher on the edit text. Each text change notifies the OTPListener, copies the
 * characters into the boxes and highlights the box at the end of the text. A companion object
 * builds strings at runtime from static tables through reflected methods cached in
 * ReflectionCache; these give the message for a non-positive length and the pattern each typed
 * character must match.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.protect.strings.IntHolder
import com.protect.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.R

import java.lang.reflect.Method
import java.util.regex.Pattern

class OtpTextView : FrameLayout {

    /**
     * Stays null until setOtpListener is called, so no callbacks fire while the constructor sets
     * the initial text; onTextChanged checks for null on every change.
     */
    private var otpListener: OTPListener? = null

    companion object {
        @JvmStatic
        private var keySeed = 0
        /**
         * Bytes that decodeString reads as running increments; decode also passes their size as a
         * seed.
         */
        @JvmStatic
        private var keyBytes: ByteArray? = null
        /**
         * Source characters for decode; each one is mapped through a reflected method before a
         * slice is copied out.
         */
        @JvmStatic
        private var charTable: CharArray? = null

        /**
         * Runs once when the class loads, so both tables are assigned before any decode or
         * decodeString call.
         */
        init {
            initKeys()
            initChars()
        }

        @JvmStatic
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 69
        }

        @JvmStatic
        private fun initChars() {
            charTable = charArrayOf()
        }

        // Builds a reflected method name from the key bytes.
        @JvmStatic
        @JvmName("decodeString")
        private fun decodeString(offset: Byte, size: Byte, seed: Byte): String {
            // Each output byte is the running sum: value starts at 119 - seed and grows by one key
            // byte per step. A size of s gives 1 - 4*s bytes, so the shown callers pass size 0,
            // which gives one byte and returns on the first pass without reading source.
            var value = 119 - seed
            var keyIndex = offset + 4
            val step = size * 4
            val source = keyBytes
            val result = ByteArray(1 - step)
            val last = 0 - step
            var pos = 0
            // A null source only shifts the start value by keyIndex; the loop reads source only
            // after the first byte.
            if (source == null) {
                value = keyIndex + value
            }
            while (true) {
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                keyIndex++
                value += source!![keyIndex]
                pos = next
            }
        }

        // Rebuilds an encoded string from the character table and stores it in output[0].
        @JvmStatic
        @JvmName("decode")
        private fun decode(params: IntArray, reverseFlag: Boolean, initial: String?, output: Array<Any?>) {
            // A non-null initial string chooses, per position, which of two chaining methods
            // combines a character with the previous result.
            val init = initial?.toByteArray(Charsets.ISO_8859_1)
            val holder = IntHolder()

            val offset = params[0]
            val count = params[1]
            val rotation = params[2]
            val shift = params[3]

            var table = charTable
            if (table != null) {
                val converted = CharArray(table.size)
                for (idx in table.indices) {
                    val current = table[idx]
                    converted[idx] = try {
                        // The reflected Method is looked up once and cached under a fixed key; the
                        // arguments to resolveClass come from platform calls evaluated only on
                        // that first lookup.
                        var method = ReflectionCache.methodCache[-779255673]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val owner = ReflectionCache.resolveClass(
                                20 - KeyEvent.keyCodeFromString(""),
                                (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 836
                            ) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            method = owner.getMethod(
                                decodeString(first, second, (second.toInt() or 7).toByte()),
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methodCache[-779255673] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the invoked method, so the cause is
                        // rethrown to surface the real failure.
                        throw e.cause ?: e
                    }
                }
                table = converted
            }

            var out = CharArray(count)
            // Takes count characters starting at offset; offset + count beyond the table size
            // makes arraycopy throw.
            System.arraycopy(table, offset, out, 0, count)

            if (init != null) {
                val mid = CharArray(count)
                holder.index = 0
                var previous = '\u0000'

                // The loop never changes holder.index itself; it depends on the reflected call
                // below to move it forward.
                while (holder.index < count) {
                    val idx = holder.index
                    val current = out[idx]
                    if (init[idx].toInt() == 1) {
                        mid[idx] = try {
                            var method = ReflectionCache.methodCache[1344417955]
                            if (method == null) {
                                val trimmedLength = TextUtils.getTrimmedLength("") + 19
                                val metaChar = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                                val threadMillis = SystemClock.currentThreadTimeMillis()
                                val owner = ReflectionCache.resolveClass(
                                    trimmedLength,
                                    metaChar,
                                    207 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1)
                                ) as Class<*>
                                val first: Byte = -1
                                method = owner.getMethod(
                                    decodeString(first, (first + 1).toByte(), keyBytes!!.size.toByte()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[1344417955] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        mid[idx] = try {
                            var method = ReflectionCache.methodCache[177184505]
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val minVolume = AudioTrack.getMinVolume()
                                val owner = ReflectionCache.resolveClass(
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 18,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    564 - Color.argb(0, 0, 0, 0)
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                method = owner.getMethod(
                                    decodeString(first, second, second),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[177184505] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Read before holder.index moves, so the next position chains on this
                    // position's result.
                    previous = mid[holder.index]

                    // Advances holder.index.
                    try {
                        var method = ReflectionCache.methodCache[1992222872]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                973 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            method = owner.getMethod(
                                decodeString(first, second, (second + 1).toByte()),
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methodCache[1992222872] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out = mid
            }

            // Rotates left by shift: for "abcde" and shift 2, copy2[0..1] goes to the end and
            // copy2[2..4] to the front, giving "cdeab".
            if (shift > 0) {
                val copy2 = CharArray(out.size)
                System.arraycopy(out, 0, copy2, 0, out.size)
                System.arraycopy(copy2, 0, out, out.size - shift, shift)
                System.arraycopy(copy2, shift, out, 0, out.size - shift)
            }

            if (reverseFlag) {
                val copy3 = CharArray(out.size)
                for (idx in 0 until copy3.size)
                    copy3[idx] = out[out.size - idx - 1]
                out = copy3
            }

            // Lowers every character code by the rotation; with rotation 3, 'd' becomes 'a'.
            if (rotation > 0) {
                for (idx in 0 until out.size)
                    out[idx] = out[idx] - params[2]
            }

            output[0] = String(out)
        }
    }

    /**
     * Sets the number of boxes, the LengthFilter cap and the length at which onOTPComplete fires.
     */
    private var otpLength = 0
    /**
     * Null until buildViews runs; setOTP and highlightBox do nothing while it is null.
     */
    private var itemViews: MutableList<ItemView>? = null

    /**
     * Every constructor assigns this before readAttributes, because buildViews configures and adds
     * it.
     */
    private lateinit var inputEditText: OTPChildEditText

    /**
     * With null attrs the styled array holds no values, so every default below applies, including
     * length 4.
     */
    constructor(context: Context) : super(context) {
        inputEditText = OTPChildEditText(context)
        readAttributes(null)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.inputEditText = OTPChildEditText(context)
        this.readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.inputEditText = OTPChildEditText(context)
        this.readAttributes(attrs)
    }

    public fun getOtpListener() : OTPListener? {
        return otpListener
    }

    public fun setOtpListener(listener : OTPListener? ) {
        otpListener = listener
    }

    public fun getOtpText(): String {
        return inputEditText.text.toString()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.onboard_sdk_OtpTextView)
        readLength(array, attrs)
        // Recycled only after readLength returns, since buildViews reads the array synchronously
        // and it cannot be used after recycling.
        array.recycle()
    }

    private fun readLength(array: TypedArray, attrs: AttributeSet?) {
        otpLength = array.getInt(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_length, 4)
        buildViews(array, attrs)
    }

    private fun buildViews(array: TypedArray, attrs: AttributeSet?) {
        itemViews = ArrayList()
        // A length of zero or less builds nothing and throws IllegalStateException with a
        // runtime-built message.
        if (otpLength > 0) {
            val otpText: String? =
                array.getString(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp)
            val itemWidth = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_width,
                Utils.intDpToPx(context, 48).toFloat()
            ).toInt()
            val itemHeight = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_height,
                Utils.intDpToPx(context, 48).toFloat()
            ).toInt()
            // The uniform margin is used only when positive; otherwise the four side margins
            // apply, each 4 dp by default.
            val margin = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin,
                Utils.intDpToPx(context, -1).toFloat()
            ).toInt()
            val marginLeft = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_left,
                Utils.intDpToPx(context, 4).toFloat()
            ).toInt()
            val marginRight = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_right,
                Utils.intDpToPx(context, 4).toFloat()
            ).toInt()
            val marginTop = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_top,
                Utils.intDpToPx(context, 4).toFloat()
            ).toInt()
            val marginBottom = array.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_bottom,
                Utils.intDpToPx(context, 4).toFloat()
            ).toInt()

            // One params object is shared by every box, so all boxes get the same size and
            // margins.
            val layoutParams: ViewGroup.MarginLayoutParams =
                LinearLayout.LayoutParams(itemWidth, itemHeight)
            if (margin > 0) {
                layoutParams.setMargins(margin, margin, margin, margin)
            } else {
                layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }

            val inputLayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            inputLayoutParams.gravity = Gravity.CENTER


            // Order matters: the pattern filter first drops any insert containing a rejected
            // character, then LengthFilter cuts the text at otpLength, then AllCaps uppercases
            // what remains.
            inputEditText.filters = arrayOf<InputFilter>(
                this.createInputFilter(),
                InputFilter.LengthFilter(this.otpLength),
                InputFilter.AllCaps()
            )
            // Added before the initial setOTP call so the initial text already fills and
            // highlights the boxes.
            addTextWatcher(inputEditText)

            // FrameLayout draws later children on top, so the box row added next covers the edit
            // text.
            this.addView(inputEditText, inputLayoutParams)
            val linearLayout = LinearLayout(context)
            this.addView(linearLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))


            for (i in 0 until otpLength) {
                val itemView = ItemView(context, attrs)
                itemView.setViewState(0)
                linearLayout.addView(itemView, i, layoutParams)
                if (itemViews != null) itemViews!!.add(itemView)
            }
            if (otpText != null) {
                // A String argument resolves to the edit-text overload, so the initial text goes
                // through the filters and the watcher.
                setOTP(otpText)
            } else {
                setOTP("")
            }
        } else {
            val args = arrayOfNulls<Any>(1)
            decode(intArrayOf(), true, "", args)
            val decodedString = (args[0] as String).intern()
            throw IllegalStateException(decodedString)
        }
    }

    private fun addTextWatcher(editText: OTPChildEditText) {
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Interaction is reported on every change, completion only at full length; with length
            // 4, typing the fourth digit of "1234" calls onOTPComplete("1234") and then
            // highlightBox(4).
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val listener = getOtpListener()
                if (listener != null) {
                    listener.onInteractionListener()
                    if (s.length == otpLength) {
                        listener.onOTPComplete(s.toString())
                    }
                }
                setOTP(s)
                highlightBox(s.length)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * boxIndex is the text length, so the next empty box is highlighted: with 2 characters in 4
     * boxes, box 2 gets state 1 and the rest state 0.
     */
    private fun highlightBox( boxIndex: Int) {
        itemViews?.let { views ->
            for (index in 0 until views.size) {
                if (index == boxIndex) {
                    views[index].setViewState(1)
                } else {
                    views[index].setViewState(0)
                }
            }
            // A full text matches no index in the loop, so the last box is highlighted instead.
            if (boxIndex == views.size) {
                views[views.size - 1].setViewState(1)
            }
        }
    }

    public fun clearOtp() {
        val text = inputEditText.text
        if (text != null) {
            // Clearing fires the watcher with empty text, which blanks every box and highlights
            // box 0.
            text.clear()
        }
    }

    /**
     * Builds and compiles the pattern again for each character; returning "" drops the whole
     * inserted range if any character fails, and null keeps the input.
     */
    private fun createInputFilter() = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            val sequence = source[i]
            val args = arrayOfNulls<Any>(1)
            decode(intArrayOf(), true, null, args)
            if (!Pattern.compile((args[0] as String).intern()).matcher(sequence.toString()).matches()) {
                return@InputFilter ""
            }
        }
        null
    }

    /**
     * Changes only the boxes: characters past the box count are ignored and boxes past the text
     * length are blanked. A non-String CharSequence picks this overload, which leaves the edit
     * text unchanged.
     */
    public fun setOTP(sequence: CharSequence) {
        itemViews?.let { views ->
            for (index in 0 until views.size) {
                if (index < sequence.length) {
                    views[index].setText(sequence[index].toString())
                } else
                    views[index].setText("")
            }
        }
    }

    public fun setOTP(sequence: String) {
        // Changing the edit text triggers the watcher, which calls the CharSequence overload to
        // refresh the boxes.
        inputEditText.setText(sequence)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        inputEditText.setOnEditorActionListener(listener)
    }

    fun setImeOptions(imeOptions: Int) {
        inputEditText.imeOptions = imeOptions
    }

    /**
     * The listener is registered on both this view and the edit text, so it also gets touches the
     * edit text handles.
     */
    override fun setOnTouchListener(listener: View.OnTouchListener) {
        super.setOnTouchListener(listener)
        inputEditText.setOnTouchListener(listener)
    }

    public fun focusInput() {
        // Focus goes to the edit text, the view that receives the typed input.
        inputEditText.requestFocus()
    }
}
