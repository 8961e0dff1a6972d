/*
 * Draws one box of an OTP input as a FrameLayout holding a centred TextView and, when enabled, a
 * bar View pinned to the bottom. Every constructor calls initAttributes, which reads the
 * onboard_sdk_OtpTextView attributes once into the colour and background fields. setText and
 * setViewState later read those fields to update the box. If the font resource is missing, an
 * error is logged with a message that decodeString builds. decodeString maps characters through
 * methods looked up by reflection and cached in ReflectionCache, using method names from
 * decodeMethodName and the static tables that the companion's init block sets.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.telrofen.welcome_sdk.R
import com.reflect.decode.DecodeState4
import com.reflect.decode.cache.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal class ItemView : FrameLayout {
    /**
     * Created in applyAttributes, so the ?. calls only do nothing if the view was not built
     * through a constructor.
     */
    private var textView: TextView? = null

    /**
     * When true, setText never shows the digit and changes the TextView background instead.
     */
    private var hideOtp: Boolean = false
    private var hideDrawableRes: Int = 0
    /**
     * Set to the transparent colour value and never read from the attributes.
     */
    private var hiddenColor: Int = 0
    /**
     * Stays null unless bar_enabled is true, so setViewState then changes only the box background.
     */
    private var barView: View? = null

    /**
     * Bar colours for each state, applied to barView by setViewState.
     */
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var errorColor: Int = 0
    private var successColor: Int = 0

    /**
     * Background resource ids for each state; each falls back to boxBackground when its attribute
     * is absent.
     */
    private var activeBackground: Int = 0
    private var inactiveBackground: Int = 0
    private var successBackground: Int = 0
    private var errorBackground: Int = 0

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // With null attrs, obtainStyledAttributes still returns a TypedArray, so every default
        // below applies.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.onboard_sdk_OtpTextView)
        // Every read must happen before recycle, because a recycled TypedArray must not be used
        // again.
        applyAttributes(typedArray)

        // Recycling typed array to reuse
        typedArray.recycle()
    }

    private fun applyAttributes(typedArray: TypedArray) {
        val utils = Utils
        val defaultBarHeight = utils.floatDpToPx(context, 2f)
        val defaultTextSize = utils.floatDpToPx(context, 24f)

        val defaultTextColor = ResourcesCompat.getColor(context.resources, android.R.color.black, null)

        val textColor = typedArray.getColor(
            R.styleable.onboard_sdk_OtpTextView_android_textColor,
            defaultTextColor,
        )

        var barHeight = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_height,
            defaultBarHeight.toFloat(),
        )

        var barMargin = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_margin,
            utils.intDpToPx(context, 0).toFloat(),
        )

        // getDimension returns the default as given, so these side margins default to 2 raw
        // pixels, not 2 dp.
        var barMarginBottom = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_bottom,
            2f,
        )

        var barMarginRight = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_right,
            2f,
        )

        val barMarginLeft = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_left,
            2f,
        )

        var barMarginTop = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_top,
            2f,
        )

        hideOtp = typedArray.getBoolean(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_hide_otp,
            false,
        )

        hideDrawableRes = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_hide_otp_drawable,
            R.drawable.onboard_sdk_bg_otp,
        )

        val defaultHiddenColor =
            ResourcesCompat.getColor(context.resources, android.R.color.transparent, null)

        hiddenColor = defaultHiddenColor

        val isBarEnabled = typedArray.getBoolean(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_enabled,
            false,
        )

        val textSize = typedArray.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_text_size,
            defaultTextSize.toFloat(),
        )

        val defaultBoxBackground =
            ResourcesCompat.getColor(context.resources, android.R.color.transparent, null)

        // The transparent colour value is passed as a resource-id default here. It then serves as
        // the fallback for all four state backgrounds.
        val boxBackground: Int = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background,
            defaultBoxBackground,
        )

        activeBackground = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_active,
            boxBackground,
        )

        inactiveBackground = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_inactive,
            boxBackground,
        )

        successBackground = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_success,
            boxBackground,
        )

        errorBackground = typedArray.getResourceId(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_error,
            boxBackground,
        )

        val defaultActiveColor = ResourcesCompat.getColor(context.resources, android.R.color.black, null)

        activeColor = typedArray.getColor(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_active_color,
            defaultActiveColor,
        )

        val defaultInactiveColor = ResourcesCompat.getColor(
            context.resources,
            R.color.onboard_sdk_IconColorDisabled,
            null,
        )

        inactiveColor = typedArray.getColor(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_inactive_color,
            defaultInactiveColor,
        )

        val defaultErrorColor = ResourcesCompat.getColor(
            context.resources,
            R.color.onboard_sdk_state_destructive,
            null,
        )

        errorColor = typedArray.getColor(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_error_color,
            defaultErrorColor,
        )

        val defaultSuccessColor =
            ResourcesCompat.getColor(context.resources, android.R.color.black, null)

        successColor = typedArray.getColor(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_bar_success_color,
            defaultSuccessColor,
        )

        // This is the box background until the first setViewState call replaces it.
        this.setBackgroundResource(boxBackground)

        // The text fills the whole box and is centred both by layout gravity and by the TextView's
        // own gravity.
        val textParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        textParams.gravity = Gravity.CENTER

        textView = TextView(context).apply {
            gravity = Gravity.CENTER
        }

        // On NotFoundException the TextView keeps its default typeface, and only a log entry is
        // written.
        try {
            val typeface = ResourcesCompat.getFont(context, R.font.onboard_sdk_InputSpecial_FontFamily)
            textView?.typeface = typeface
        } catch (e: Resources.NotFoundException) {
            // decodeString writes its output into result[0]; the cast to String assumes it ran to
            // completion.
            val result = arrayOfNulls<Any>(1)
            decodeString(
                184 - Color.blue(0),
                Color.blue(0) + 26,
                false,
                KeyEvent.getDeadChar(0, 0) + 15,
                "",
                result,
            )
            Timber.e(e, (result[0] as String).intern())
        }
        textView?.setTextColor(textColor)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        this.addView(textView, textParams)

        // The bar exists only when bar_enabled is set, because its default is false.
        if (isBarEnabled) {
            // Full width, barHeight pixels tall, at the bottom of the box.
            val barParams = LayoutParams(LayoutParams.MATCH_PARENT, barHeight.toInt())
            barParams.gravity = Gravity.BOTTOM

            // With barMargin 4, the top, right and bottom margins become 4, and leftMargin uses
            // barMargin, so it is 4 too. With barMargin 0, leftMargin takes barMarginLeft, and
            // each other side keeps its own attribute, which defaults to 2 px.
            if (barMargin != 0f) {
                barMarginBottom = barMargin
                barMarginRight = barMargin
                barMarginTop = barMargin
            } else {
                barMargin = barMarginLeft
            }
            barParams.leftMargin = barMargin.toInt()
            barParams.rightMargin = barMarginRight.toInt()
            barParams.bottomMargin = barMarginBottom.toInt()
            barParams.topMargin = barMarginTop.toInt()

            barView = View(context)
            this.addView(barView, barParams)
        }
    }

    fun setText(text: String) {
        // For example, with hideOtp set, setText("5") clears the text and shows hideDrawableRes,
        // while setText("") swaps back to hiddenColor.
        if (hideOtp) {
            textView?.text = ""
            if (text != "") {
                textView?.setBackgroundResource(hideDrawableRes)
            } else {
                textView?.setBackgroundResource(hiddenColor)
            }
        } else {
            // Without hideOtp, the TextView background is never touched here.
            textView?.text = text
        }
    }

    // View states: -1 error, 2 success, 0 inactive, 1 active.
    fun setViewState(viewState: Int) {
        // Values other than -1, 0, 1 and 2 match no branch, so the previous look stays.
        when (viewState) {
            -1 -> {
                barView?.setBackgroundColor(errorColor)
                this.setBackgroundResource(errorBackground)
            }

            2 -> {
                barView?.setBackgroundColor(successColor)
                this.setBackgroundResource(successBackground)
            }

            0 -> {
                barView?.setBackgroundColor(inactiveColor)
                this.setBackgroundResource(inactiveBackground)
            }

            1 -> {
                barView?.setBackgroundColor(activeColor)
                this.setBackgroundResource(activeBackground)
            }
        }
    }

    /**
     * Static state is set once, when the class is initialised, so it is ready before any instance
     * can call decodeString.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var charKey = 0

        /**
         * The name tables are set first and charKey second. decodeMethodName reads the tables, and
         * the reflected mapping call receives charKey.
         */
        init {
            initNameTables()
            initCharKey()
        }

        private fun initCharKey() {
            charKey = -581662979
        }

        private fun initNameTables() {
            nameBytes = byteArrayOf()
            nameSeed = 171
        }

        // Builds a method name for reflective lookup from the name tables.
        private fun decodeMethodName(seed: Int, length: Int, start: Int): String {
            // The output has length * 3 + 1 bytes. value starts at 106 - 2 * seed, and each later
            // byte adds nameBytes[position] to the running value, with position starting at 4 - 3
            // * start.
            var value = 106 - seed * 2
            val last = length * 3
            var position = 4 - start * 3
            val bytes = nameBytes
            val out = ByteArray(last + 1)
            var index = 0
            // A null table shifts the start value by last and moves position one step.
            if (bytes == null) {
                value = last + value
                position++
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    // Each byte becomes the char with the same low eight bits.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                index++
                value += bytes!![position]
                position++
            }
        }

        // Decodes an encoded string into result[0]; the per-char mapping and the index
        // advance are done by methods looked up reflectively.
        private fun decodeString(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            source: String?,
            result: Array<Any?>,
        ) {
            // chars is dereferenced for every index below length, so a non-null source at least
            // length chars long is needed whenever length > 0.
            val chars = source?.toCharArray()
            val state = DecodeState4()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.sourceChar = chars!![index]
                // Each source char is first offset by offset, and the result is then passed to the
                // reflected mapping method.
                val shifted = (offset + state.sourceChar.code).toChar()
                decoded[index] = shifted
                // Methods are cached under fixed int keys. Only the first lookup resolves the
                // class with ReflectionCache.findClass and the method by name; later iterations
                // and later calls reuse the cached Method.
                val cache = ReflectionCache.methodCache
                val mapped = try {
                    var method = cache[-815497921]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val klass = ReflectionCache.findClass(
                            TextUtils.indexOf("", '0', 0, 0) + 21,
                            (60028 - packedPositionForChild.compareTo(0L)).toChar(),
                            1130 - ImageFormat.getBitsPerPixel(0),
                        ) as Class<*>
                        // The name seed is nameSeed masked with 5, and the name length is one less
                        // than that seed.
                        val seed = (nameSeed and 5).toByte()
                        val nameLength = (seed - 1).toByte()
                        // Looks up a public method taking two int parameters. It is invoked as
                        // static with the shifted char code and charKey, and its result, cast to
                        // Char, replaces the shifted char.
                        method = klass.getMethod(
                            decodeMethodName(seed.toInt(), nameLength.toInt(), nameLength.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, shifted.code, charKey) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the target's exception, so its cause is rethrown when
                    // present and otherwise the exception itself.
                    throw e.cause ?: e
                }
                decoded[index] = mapped
                try {
                    // The loop has no increment of its own. It only advances because this
                    // reflected method, given state twice, changes state.index.
                    var method = cache[-1693803558]
                    if (method == null) {
                        val klass = ReflectionCache.findClass(
                            19 - Color.blue(0),
                            View.MeasureSpec.getSize(0).toChar(),
                            205 - TextUtils.indexOf("", '0', 0),
                        ) as Class<*>
                        method = klass.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // This is a left rotation by shift. For length 5 and shift 2, "abcde" becomes "cdeab":
            // copy[2..5) moves to the front and copy[0..2) to the end. A shift larger than length
            // makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reverses the decoded chars. It again relies on the cached advance method to move
            // state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = decoded[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1693803558]
                        if (method == null) {
                            val klass = ReflectionCache.findClass(
                                19 - Color.alpha(0),
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                206 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            ) as Class<*>
                            method = klass.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = reversed
            }
            // The output goes into result[0] rather than a return value, so the caller must read
            // it from the array.
            result[0] = String(decoded)
        }
    }
}
