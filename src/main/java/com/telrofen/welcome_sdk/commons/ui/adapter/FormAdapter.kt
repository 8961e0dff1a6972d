/*
 * A Spinner adapter that shows a hint in row 0, followed by the item strings. getView and
 * getDropDownView both go through bindView, which reuses a recycled row through the ItemViewHolder
 * stored in its tag, or else inflates the requested layout. The holder tells the hint row apart by
 * its position and applies the adapter's fixed alignment. The LayoutInflater is looked up by a
 * service name that the companion's decodeString builds block by block. Each round calls methods
 * that are resolved by reflection and cached in DecodeTables.methodCache.
 */
package com.telrofen.welcome_sdk.commons.ui.adapter

import android.content.Context
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.R
import com.runtime.decoder.DecodeCursor
import com.runtime.decoder.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The super constructor gets no objects, so ArrayAdapter's own list stays empty. Counts and items
 * come from the items list below, and ArrayAdapter's add or clear would not affect what is shown.
 */
@StabilityInferred(parameters = 0)
class FormAdapter private constructor(
    context: Context,
    items: List<String>,
    hint: String,
    private val alignment: Int
) :
    ArrayAdapter<String>(context, R.layout.onboard_sdk_spinner_view) {

    /**
     * This constructor is used if we need set alignment of text in item views.
     */
    constructor(
        context: Context,
        items: Array<String>,
        hint: String,
        alignment: Byte
    ) : this(context, items.toList(), hint, alignment.toInt()) // only View.TEXT_ALIGNMENT_TEXT_START and View.TEXT_ALIGNMENT_TEXT_END are applied

    /**
     * Used without text alignment
     */
    constructor(
        context: Context,
        items: Array<String>,
        hint: String
    ) : this(context, items.toList(), hint, View.TEXT_ALIGNMENT_CENTER)

    /**
     * The inflater is resolved once, at construction. The cast throws if the named service is not
     * a LayoutInflater.
     */
    private val inflater = context.getSystemService(
        decodeString("", 14 - MotionEvent.axisFromString("")).intern()
    ) as LayoutInflater

    /**
     * Inside this initializer, items refers to the constructor parameter. The hint goes in first,
     * so every real item sits one position higher and getCount includes the hint row.
     */
    private val items = mutableListOf<String>().apply {
        add(hint)
        addAll(items)
    }

    override fun getItem(position: Int) = getItemText(position)

    /**
     * This appends rather than replaces: the hint stays at position 0, and calling it twice with
     * the same list shows duplicates.
     */
    fun setData(elements: List<String>) {
        items.addAll(elements)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    private fun getItemText(position: Int) = items[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        bindView(position, convertView, parent, R.layout.onboard_sdk_spinner_view)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        bindView(position, convertView, parent, R.layout.onboard_sdk_spinner_drop_down_view)


    private fun bindView(position: Int, itemView: View?, parent: ViewGroup, itemLayoutId: Int): View {
        val view: View
        val holder: ItemViewHolder

        if (itemView != null) {
            view = itemView
            // This assumes every recycled view was created by this method, because any other tag
            // makes the cast fail.
            holder = view.tag as ItemViewHolder
        } else {
            view = inflater.inflate(itemLayoutId, parent, false)
            holder = ItemViewHolder(view)
            view.tag = holder
        }

        holder.bind(getItemText(position), position, alignment)

        return view
    }

    private class ItemViewHolder(view: View) {
        private val label: TextView = view.findViewById(R.id.text)

        fun bind(text: String, position: Int, alignment: Int) {
            // Both hint and text are set on each bind because rows are recycled. A view that
            // showed the hint may come back for a real item, and the reverse.
            if (position == 0) {
                label.hint = text
                label.text = ""
            } else {
                label.hint = ""
                label.text = text
            }
            // Any other alignment, including the default TEXT_ALIGNMENT_CENTER, leaves the
            // layout's own alignment and padding untouched.
            when (alignment) {
                View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_TEXT_END -> {
                    // The same padding is applied at start and end, and the existing top and
                    // bottom padding are kept.
                    val sidePadding = label.resources.getDimensionPixelSize(R.dimen.onboard_sdk_ekyc_form_text_padding)
                    label.textAlignment = alignment
                    label.setPadding(
                        sidePadding,
                        label.paddingTop,
                        sidePadding,
                        label.paddingBottom
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The init block sets this to an empty array, so decodeName's non-null branch is taken.
         */
        private var nameTable: ByteArray? = null
        /**
         * These four constants feed the rounds: the first pair is used in the step that updates
         * block[1], and the second pair in the step that updates block[0].
         */
        private val firstRoundKey = '\u9c27'
        private val firstRoundMix = '\u7b41'
        private val secondRoundKey = '\uf7f8'
        private val secondRoundMix = '\u449b'

        init {
            nameTable = byteArrayOf()
        }

        // Decodes an encoded string block by block; each block runs 16 rounds through reflectively resolved helpers.
        private fun decodeString(encoded: String, length: Int): String {
            // Each block reads two chars, so the input is consumed in pairs and the output has the
            // same size as the input.
            val input = encoded.toCharArray()
            val cursor = DecodeCursor()
            val output = CharArray(input.size)
            cursor.index = 0
            val block = CharArray(2)
            // The cursor index is never incremented in this loop. Moving it forward is left to the
            // method invoked on the cursor at the end of each block.
            while (cursor.index < input.size) {
                var position = cursor.index
                block[0] = input[position]
                position++
                block[1] = input[position]
                // The sum falls by 40503 each round: 58224, then 17721, then -22782, and so on
                // over the 16 rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    val intType = Int::class.javaPrimitiveType
                    val right = block[1]
                    val left = block[0]
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstRoundKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val firstResult = try {
                        val cache = DecodeTables.methodCache
                        // Both half-steps read and write the same cache key, so whichever lookup
                        // runs first supplies the method for both.
                        var method = cache[-638041110]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (DecodeTables.resolveClass(
                                zoomControlsTimeout.sign + 16,
                                (1 - elapsedRealtimeNanos.sign).toChar(),
                                16 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, firstRoundMix.code) as Char
                    } catch (thrown: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, and rethrowing the cause exposes the original
                        // error.
                        throw thrown.cause ?: thrown
                    }
                    // block[1] is updated before the second step, so the second step mixes the new
                    // value; swapping the order would change every output.
                    block[1] = firstResult
                    val first = block[0]
                    val rightMix = (firstResult.code + sum) xor
                        ((firstResult.code shl 4) + (secondRoundKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val rightShift = firstResult.code ushr 5
                    val secondResult = try {
                        val cache = DecodeTables.methodCache
                        var method = cache[-638041110]
                        if (method == null) {
                            val classSeed = 17 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val length = PointF.length(0f, 0f)
                            method = (DecodeTables.resolveClass(
                                classSeed,
                                (if (length > 0f) 1 else if (length == 0f) 0 else -1).toChar(),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 17
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, first.code, rightMix, rightShift, secondRoundMix.code) as Char
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                    block[0] = secondResult
                    sum -= 40503
                }
                // The pair is written at the cursor's current index before the cursor call below
                // moves it on.
                val start = cursor.index
                output[start] = block[0]
                output[start + 1] = block[1]
                try {
                    val cache = DecodeTables.methodCache
                    var method = cache[1933128352]
                    if (method == null) {
                        val cursorClass = DecodeTables.resolveClass(
                            19 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            KeyEvent.keyCodeFromString("").toChar(),
                            KeyEvent.getDeadChar(0, 0) + 1190
                        ) as Class<*>
                        val seed: Byte = -1
                        val offset = (seed + 1).toByte()
                        method = cursorClass.getMethod(
                            decodeName(seed, offset.toShort(), offset),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[1933128352] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
            }
            // Only the first length chars are returned; a length larger than the output makes the
            // String constructor throw.
            return String(output, 0, length)
        }

        /**
         * With count 0, scaled and last are both 0, so the byte array holds one byte. The loop
         * writes it and returns before reading the table. For other inputs, each further byte adds
         * the next table entry to the running value.
         */
        private fun decodeName(seed: Byte, offset: Short, count: Byte): String {
            var value = 109 - offset * 3
            val table = nameTable
            var tableIndex = seed + 4
            val scaled = count * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (table == null) {
                value += last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                tableIndex++
                val next = index + 1
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has as many
                    // characters as the array has bytes.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![tableIndex]
                index = next
            }
        }
    }
}
