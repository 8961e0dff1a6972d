/*
 * Turns text carrying inline link markup into clickable text, as a SpannableString with
 * ClickableSpans for Views or as a Compose AnnotatedString with styled, annotated ranges.
 * parseLinks applies a regex whose pattern is decoded at run time, replacing each match with its
 * display text and collecting (display text, url) pairs. buildLinkText turns each pair into a
 * ClickableLink backed by LinkClickListener, and buildSpannedText places each span where its text
 * occurs, logging when the text is absent. decryptString and decryptTableString rebuild string
 * constants through helpers found by reflection and cached in DecodeTables.methodCache, and
 * methodName supplies those helpers' names.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.runtime.decoder.CharDecoder
import com.runtime.decoder.IndexHolder
import com.runtime.decoder.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.text.Regex
import timber.log.Timber

internal object LinkTextFormatter {
    private var nameTable: ByteArray? = byteArrayOf()
    private val charKey: Long = -352129284305078570L
    /**
     * decryptTableString reads entries offset until offset + length from this array, so each call
     * needs at least that many entries.
     */
    private val charTable: CharArray = charArrayOf()
    private val longKey: Long = 1635415474628102499L

    /**
     * The spans are placed on the text with its markup removed, so link positions refer to what
     * the user sees; each url gets its own LinkClickListener.
     */
    fun buildLinkText(context: Context, text: String): SpannableString {
        val (parsedText, links) = parseLinks(text)
        val clickableLinks = links.map { (linkText, url) ->
            ClickableLink(linkText, LinkClickListener(context, url))
        }
        return buildSpannedText(parsedText, clickableLinks.toTypedArray())
    }

    /**
     * The resource string is used as is, with no markup parsing, so each link's text must already
     * occur in it for its span to be set.
     */
    fun buildSpannableFromResource(
        context: Context,
        @StringRes stringResId: Int,
        links: Array<ClickableLink>
    ): SpannableString {
        val text = context.getString(stringResId)
        return buildSpannedText(text, links)
    }

    private fun buildSpannedText(
        text: String,
        links: Array<ClickableLink>
    ): SpannableString {
        val spannable = SpannableString(text)
        // bind finds only the first occurrence of a link's text, so two links with the same text
        // both cover that first range.
        links.forEach { link ->
            link.bind(text)
            if (link.start >= 0) {
                spannable.setSpan(link.span, link.start, link.end, link.flags)
            } else {
                val linkText = link.text
                val start = link.start
                val end = link.end
                // A link whose text is absent gets no span; the logged message interleaves four
                // decoded fragments with the link text, start and end. For absent text "Terms",
                // start is -1 and end is 4, since end is start plus the text length.
                val message = StringBuilder(80)
                val first = arrayOfNulls<Any>(1)
                decryptString("", 1 - View.MeasureSpec.getMode(0), first)
                message.append((first[0] as String).intern()).append(linkText)
                val second = arrayOfNulls<Any>(1)
                decryptTableString(
                    -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                    16 - SystemClock.uptimeMillis().compareTo(0L),
                    (29316 - (Process.myPid() shr 22)).toChar(),
                    second
                )
                message.append((second[0] as String).intern()).append(start)
                val third = arrayOfNulls<Any>(1)
                decryptTableString(
                    Color.argb(0, 0, 0, 0) + 15,
                    7 - Drawable.resolveOpacity(0, 0),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                    third
                )
                message.append((third[0] as String).intern()).append(end)
                val fourth = arrayOfNulls<Any>(1)
                decryptString("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1, fourth)
                Timber.e(message.append((fourth[0] as String).intern()).toString())
            }
        }
        return spannable
    }

    /**
     * Replaces every match of the link pattern in [text] with its first group.
     * @return A pair of the resulting text and the list of (first group, second group) pairs found.
     */
    private fun parseLinks(text: String): Pair<String, List<Pair<String, String>>> {
        // The pattern is decoded and compiled on every call; it must define at least two groups,
        // because groupValues[1] and [2] are read for each match.
        val patternResult = arrayOfNulls<Any>(1)
        decryptString("", -TextUtils.indexOf("", '0'), patternResult)
        val regex = Regex((patternResult[0] as String).intern())
        val extractedLinks = mutableListOf<Pair<String, String>>()

        // The lambda's return value replaces the whole match, so a match whose groups are "Help"
        // and "x" becomes "Help" and adds ("Help", "x"); pairs keep match order.
        val cleanText = regex.replace(text) { matchResult ->
            val displayText = matchResult.groupValues[1]
            val url = matchResult.groupValues[2]
            extractedLinks.add(displayText to url)
            displayText
        }

        return cleanText to extractedLinks
    }

    /**
     * Returns [text] as an [AnnotatedString] whose links are blue, underlined and annotated with their targets.
     */
    fun toAnnotatedString(text: String): AnnotatedString {
        // Only the pairs are used; the search below runs over the original text so the markup
        // around each link can be located and cut out.
        val links = parseLinks(text).second

        return buildAnnotatedString {
            var lastIndex = 0
            links.forEach { (linkText, url) ->
                val opening = StringBuilder(19)
                // The opening searched for is a decoded prefix, the link text and a decoded
                // suffix, looked up from lastIndex so links are matched in order.
                val prefixResult = arrayOfNulls<Any>(1)
                decryptString("", Color.rgb(0, 0, 0) + 16777217, prefixResult)
                opening.append((prefixResult[0] as String).intern()).append(linkText)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val suffixResult = arrayOfNulls<Any>(1)
                decryptTableString(
                    22 - TextUtils.getOffsetAfter("", 0),
                    TextUtils.getCapsMode("", 0, 0) + 2,
                    (43736 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                    suffixResult
                )
                val start = text.indexOf(opening.append((suffixResult[0] as String).intern()).toString(), lastIndex)
                // If the opening isn't found, or no closing string follows it, the link gets no
                // styling and its markup stays in the text appended later.
                if (start >= 0) {
                    append(text.substring(lastIndex, start))

                    val closingResult = arrayOfNulls<Any>(1)
                    decryptTableString(
                        24 - TextUtils.indexOf("", "", 0),
                        TextUtils.getCapsMode("", 0, 0) + 1,
                        (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                        closingResult
                    )
                    // Searched from start, so only a closing string at or after the opening
                    // counts.
                    val end = text.indexOf((closingResult[0] as String).intern(), start)
                    if (end > start) {
                        val length = PointF.length(0.0f, 0.0f)
                        val tagResult = arrayOfNulls<Any>(1)
                        decryptString("", (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1, tagResult)
                        // The url is attached under a decoded tag, so a click handler can read it
                        // with getStringAnnotations for that tag; pop() below ends the annotation
                        // right after the styled text, so it covers only linkText.
                        pushStringAnnotation(tag = (tagResult[0] as String).intern(), annotation = url)

                        withStyle(
                            SpanStyle(
                                color = ComposeColor.Blue,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(linkText)
                        }

                        pop() // annotation

                        // For example, with lastIndex 0, an opening at 10 and a closing at 30,
                        // text 0..9 is appended, then the styled link text, and the next search
                        // starts at 31; end + 1 skips one character at the closing position.
                        lastIndex = end + 1
                    }
                }
            }
            // Whatever follows the last handled link, including any unmatched markup, is copied
            // unchanged.
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }
    }

    /** Decodes an encrypted string literal into `result[0]`. */
    private fun decryptString(encrypted: String?, offset: Int, result: Array<Any?>) {
        // The first four decoded characters act as a key. Each later character is XORed with the
        // key character at position % 4, then passed with its index past the key and with charKey
        // to the cached mixer helper. There must be at least four decoded chars, and the result
        // drops them: for 9 chars, positions 4..8 become a 5-character string.
        val source = encrypted?.toCharArray()
        val state = CharDecoder()
        val chars = CharDecoder.decode(charKey xor 0xd21631b666bd947dUL.toLong(), source, offset)
        state.index = 4
        while (true) {
            val position = state.index
            if (position >= chars.size) {
                break
            }
            val relative = position - 4
            state.offset = relative
            val mixed = (chars[position].code xor chars[position % 4].code).toLong()
            val key = charKey
            val decoded = try {
                var mixer = DecodeTables.methodCache[1366391711]
                if (mixer == null) {
                    val mixerClass = DecodeTables.loadClass(
                        ImageFormat.getBitsPerPixel(0) + 19,
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 564
                    ) as Class<*>
                    mixer = mixerClass.getMethod(
                        methodName(0, 0, 0xc),
                        Long::class.java,
                        Long::class.java,
                        Long::class.java
                    )
                    DecodeTables.methodCache[1366391711] = mixer
                }
                (mixer as Method).invoke(null, mixed, relative.toLong(), key) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            chars[position] = decoded
            // The loop ends only once this helper has moved state.index to chars.size or beyond,
            // since nothing else here changes it.
            try {
                var advance = DecodeTables.methodCache[1620781711]
                if (advance == null) {
                    val advanceClass = DecodeTables.loadClass(
                        KeyEvent.keyCodeFromString("") + 19,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 44892).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 169
                    ) as Class<*>
                    advance = advanceClass.getMethod(methodName(0, 0, 6), Any::class.java, Any::class.java)
                    DecodeTables.methodCache[1620781711] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        result[0] = String(chars, 4, chars.size - 4)
    }

    /** Decodes `length` characters of [charTable] starting at `offset` into `result[0]`. */
    private fun decryptTableString(offset: Int, length: Int, key: Char, result: Array<Any?>) {
        // Works in two passes. First, each char code is widened to a Long by one helper and mixed
        // with its index, longKey and key by another. Then each Long is narrowed with
        // toInt().toChar(), which keeps its low 16 bits. For length 3, entries offset..offset+2
        // give a 3-character string.
        val state = IndexHolder()
        val values = LongArray(length)
        state.index = 0
        while (true) {
            val position = state.index
            if (position >= length) {
                break
            }
            val encoded = charTable[offset + position]
            val widened = try {
                var widen = DecodeTables.methodCache[2125236548]
                if (widen == null) {
                    val widenClass = DecodeTables.loadClass(
                        KeyEvent.getModifierMetaStateMask().toByte() + 19,
                        (TextUtils.indexOf("", '0') + 27885).toChar(),
                        546 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>
                    widen = widenClass.getMethod(methodName(0, 0, 8), Int::class.java)
                    DecodeTables.methodCache[2125236548] = widen
                }
                (widen as Method).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val index = state.index.toLong()
            val mixKey = longKey
            val mixed = try {
                var mixer = DecodeTables.methodCache[-2117570209]
                if (mixer == null) {
                    val mixerClass = DecodeTables.loadClass(
                        20 - View.getDefaultSize(0, 0),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        (Process.myPid() shr 22) + 1209
                    ) as Class<*>
                    mixer = mixerClass.getMethod(
                        methodName(0, 0, 9),
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.java
                    )
                    DecodeTables.methodCache[-2117570209] = mixer
                }
                (mixer as Method).invoke(null, widened, index, mixKey, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[position] = mixed
            try {
                // This advance helper shares its cache key with the second pass, so whichever loop
                // runs first loads it and the other reuses it.
                var advance = DecodeTables.methodCache[-349473206]
                if (advance == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val advanceClass = DecodeTables.loadClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        712 - packedPositionForChild.compareTo(0L)
                    ) as Class<*>
                    advance = advanceClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    DecodeTables.methodCache[-349473206] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val chars = CharArray(length)
        state.index = 0
        while (true) {
            val position = state.index
            if (position >= length) {
                result[0] = String(chars)
                return
            }
            chars[position] = values[position].toInt().toChar()
            // As in the first pass, the loop ends only when this call moves state.index to length
            // or beyond.
            try {
                var advance = DecodeTables.methodCache[-349473206]
                if (advance == null) {
                    val advanceClass = DecodeTables.loadClass(
                        19 - KeyEvent.getDeadChar(0, 0),
                        TextUtils.indexOf("", "", 0).toChar(),
                        712 - TextUtils.lastIndexOf("", '0')
                    ) as Class<*>
                    advance = advanceClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    DecodeTables.methodCache[-349473206] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /** Builds the name of a reflectively called decoder method from [nameTable]. */
    private fun methodName(seed: Int, lengthSeed: Byte, start: Byte): String {
        // Produces 1 - 3 * lengthSeed bytes: the first is 111 - start, and each later one
        // subtracts the next nameTable entry from the previous byte. With lengthSeed 0, as in
        // every call here, last is 0, so a single byte is returned before nameTable is read.
        var value = 111 - start
        val table = nameTable
        var position = 4 - seed * 3
        val scaled = lengthSeed * 3
        val bytes = ByteArray(1 - scaled)
        val last = 0 - scaled
        if (table == null) {
            position++
            value = -value + last
        }
        var index = 0
        while (true) {
            bytes[index] = value.toByte()
            if (index == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            val next = table!![position]
            position++
            value = -next + value
        }
    }

    /**
     * Holds a link's text and click action and, after bind, the range its span covers; start and
     * end stay -1 until bind runs.
     */
    class ClickableLink(
        val text: String,
        val clickAction: (View) -> Unit
    ) {
        /**
         * Left null here, so updateDrawState falls back to ClickableSpan's default styling, which
         * colors the text with the paint's link color and underlines it.
         */
        val drawStateAction: ((TextPaint) -> Unit)? = null

        /**
         * Exclusive at both ends, so text inserted right at either boundary doesn't join the span.
         */
        val flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        var start: Int = -1
            private set

        var end: Int = -1
            private set

        private var textLength: Int = text.length

        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancelling pending input events first stops a queued long-press or other posted
                // input on the widget from firing after this click.
                widget.cancelPendingInputEvents()
                clickAction(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                drawStateAction?.invoke(ds) ?: super.updateDrawState(ds)
            }
        }

        /**
         * Finds the first occurrence only: "Terms" in "Read Terms now" gives start 5 and end 10,
         * while absent text gives start -1 and end equal to the text length minus one.
         */
        fun bind(fullText: String) {
            textLength = text.length
            start = fullText.indexOf(text)
            end = start + textLength
        }
    }
}
