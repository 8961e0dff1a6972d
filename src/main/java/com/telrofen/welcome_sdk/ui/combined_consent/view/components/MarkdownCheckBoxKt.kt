/*
 * Shows a consent checkbox inside a rounded yellow card, with link-aware text beside it. The
 * checkbox is drawn by a sized, colored Box behind a transparent Material Checkbox. A tap on the
 * text looks for a string annotation at the tapped character and, if one is found, opens its item
 * as a URI through an Intent. decodeLinkString supplies the annotation tag and the Intent action.
 * It builds each string from linkCharTable through reflected methods kept in ReflectionCache, and
 * methodName builds those methods' names from methodNameBytes.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.runtime.strings.IntHolder
import com.runtime.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.commons.theme.ThemeColors
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.utils.LinkTextFormatter
import com.telrofen.welcome_sdk.ui.combined_consent.CheckboxState
import java.lang.reflect.Method

/**
 * Source characters that decodeLinkString maps one at a time before it takes a slice using the
 * offset and length in its data argument.
 */
private val linkCharTable = charArrayOf()
/**
 * Deltas that methodName adds up into name bytes; entry 3 also sets the name arguments used by the
 * mask branch.
 */
private val methodNameBytes = byteArrayOf()

@Composable
fun MarkdownCheckbox(
    state: CheckboxState,
    onCheckedChange: (Boolean) -> Unit
) {
    // Read during composition so the onClick lambda can start an activity later.
    val context = LocalContext.current
    // The same instance is drawn and searched in onClick, so the tap offsets line up with the
    // annotation ranges.
    val annotatedText = LinkTextFormatter.toAnnotatedString(state.text)

    // The first padding comes before background, so the 20dp side inset stays outside the yellow
    // card; the 12dp padding after fillMaxWidth pads the content inside it.
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .background(ThemeColors.yellow, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // When checked, the fill and border are both blue; when unchecked, the fill is white
            // with a light gray border. The clip keeps the checkbox's touch feedback inside the
            // 8dp corners.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        if (state.isChecked) ThemeColors.blue else Color.White,
                        RoundedCornerShape(8.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (state.isChecked) ThemeColors.blue else ThemeColors.lightGray,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The box colors are transparent, so only the Box drawing above shows. A tap only
                // calls onCheckedChange, so the caller must update state.isChecked for the visual
                // to change.
                Checkbox(
                    checked = state.isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.fillMaxSize(),
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.Transparent,
                        uncheckedColor = Color.Transparent,
                    )
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // With start and end both set to the tapped offset, only annotations covering that
            // character and carrying the decoded tag match. If none match, the lambda returns and
            // no activity starts.
            ClickableText(
                text = annotatedText,
                style = IncodeTheme.typography.body,
                onClick = { offset ->
                    val annotation = annotatedText
                        .getStringAnnotations(decodeLinkString(intArrayOf(), true, ""), offset, offset)
                        .firstOrNull() ?: return@ClickableText
                    val action = decodeLinkString(intArrayOf(), true, null)
                    val uri = Uri.parse(annotation.item)
                    context.startActivity(Intent(action, uri))
                }
            )
        }
    }
}

// Decodes an encoded string constant from the character table; the reflective helpers are looked up once and cached.
private fun decodeLinkString(data: IntArray, reverse: Boolean, mask: String?): String {
    // A null mask skips the mask stage entirely; otherwise byte i chooses how character i is
    // transformed.
    val maskBytes = mask?.let { (it as java.lang.String).getBytes("") }
    val holder = IntHolder()
    // data holds offset, length, shift and rotation in that order, so it needs at least four
    // entries.
    val offset = data[0]
    val length = data[1]
    val shift = data[2]
    val rotation = data[3]
    try {
        // The table is remapped on every call; only the Method lookups are kept between calls.
        val table = CharArray(linkCharTable.size)
        for (index in linkCharTable.indices) {
            var method = ReflectionCache.methodCache[-779255673]
            if (method == null) {
                val owner = ReflectionCache.loadClass(20, 0.toChar(), 836) as Class<*>
                method = owner.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                ReflectionCache.methodCache[-779255673] = method
            }
            table[index] = (method as Method).invoke(null, linkCharTable[index].code) as Char
        }

        // Copies the range from offset to offset+length of the mapped table; arraycopy throws if
        // that range falls outside the table.
        var chars = CharArray(length)
        System.arraycopy(table, offset, chars, 0, length)

        if (maskBytes != null) {
            val decoded = CharArray(length)
            holder.value = 0
            var previous = '\u0000'
            // holder.value is the loop index, so the loop ends only because the advance call below
            // raises it.
            while (holder.value < length) {
                val index = holder.value
                if (maskBytes[index].toInt() == 1) {
                    var method = ReflectionCache.methodCache[1344417955]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(19, 0.toChar(), 206) as Class<*>
                        // second is always first minus 3, and it is passed as both the second and
                        // third name arguments.
                        val first = (methodNameBytes[3] + 1).toByte()
                        val second = (first - 3).toByte()
                        method = owner.getMethod(
                            methodName(first.toInt(), second.toInt(), second.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache[1344417955] = method
                    }
                    decoded[index] = (method as Method).invoke(null, chars[index].code, previous.code) as Char
                } else {
                    var method = ReflectionCache.methodCache[177184505]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(18, 0.toChar(), 564) as Class<*>
                        method = owner.getMethod(
                            methodName(7, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache[177184505] = method
                    }
                    decoded[index] = (method as Method).invoke(null, chars[index].code, previous.code) as Char
                }
                // The chain feeds each output character, not the input, into the next step.
                previous = decoded[holder.value]

                // Advances the holder's position.
                var advance = ReflectionCache.methodCache[1992222872]
                if (advance == null) {
                    val owner = ReflectionCache.loadClass(19, 0.toChar(), 973) as Class<*>
                    advance = owner.getMethod(methodName(6, 0, 0), Any::class.java, Any::class.java)
                    ReflectionCache.methodCache[1992222872] = advance
                }
                (advance as Method).invoke(null, holder, holder)
            }
            chars = decoded
        }

        // This rotates left by rotation places: with length 5 and rotation 2, split is 3, so
        // "abcde" becomes "cdeab". rotation must not exceed length.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }

        if (reverse) {
            val reversed = CharArray(length)
            for (index in 0 until length) {
                reversed[index] = chars[length - index - 1]
            }
            chars = reversed
        }

        // Each code is lowered by shift; for example, shift 1 turns 'b' into 'a'.
        if (shift > 0) {
            for (index in 0 until length) {
                chars[index] = (chars[index].code - shift).toChar()
            }
        }

        return String(chars)
    } catch (e: Throwable) {
        // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause
        // surfaces the real error. Errors with no cause are rethrown unchanged.
        throw e.cause ?: e
    }
}

// Builds a reflective method name from the byte table.
private fun methodName(first: Int, second: Int, third: Int): String {
    // The result has third*2+1 characters; when third is 0, the loop returns after one byte
    // without reading the table.
    val length = third * 2
    // The table is read starting at index 4 - second*2, because index is incremented before each
    // read.
    var index = 3 - second * 2
    var value = first + 112
    val out = ByteArray(length + 1)
    var position = -1
    while (true) {
        position++
        index++
        out[position] = value.toByte()
        if (position == length) {
            // Each byte is masked to 0..255 and widened to a char, so byte values map directly to
            // character codes.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        // value keeps a running Int sum; toByte keeps only its low 8 bits for each output byte.
        value += methodNameBytes[index]
    }
}
