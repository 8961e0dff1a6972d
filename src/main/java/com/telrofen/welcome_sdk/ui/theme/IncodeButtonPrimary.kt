/*
 * A Compose primary button whose container colour follows its press state and whose text colour
 * follows the enabled flag; while progress is shown it swaps the label for a spinner and stops
 * taking clicks. RowContent draws the inner content, using the style and the two remembered states
 * that the button creates. The preview gets its label from decodeString. That function maps a
 * character table through static methods that invokeCached resolves once, by reflection, and then
 * reuses; the method names come from reflectName.
 */
package com.telrofen.welcome_sdk.ui.theme

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.obfuscation.strings.DecodeCursor
import com.obfuscation.strings.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Holds the successive deltas that reflectName adds to its running byte value.
 */
private val nameBytes = byteArrayOf()
/**
 * Holds the source characters; decodeString maps every one of them before cutting out its slice.
 */
private val cipherChars = charArrayOf()

@Composable
fun IncodeButtonPrimary(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    showProgress: Boolean = false,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition, because the pressed state collected
    // from it drives the container colour.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // Uses the pressed colour only while isPressed is true and the normal button colour otherwise;
    // a disabled button takes buttonDisabled instead.
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = IncodeTheme.Colors.buttonPressed.takeIf { isPressed }
            ?: IncodeTheme.Colors.button,
        disabledContainerColor = IncodeTheme.Colors.buttonDisabled,
    )

    val style = IncodeTheme.Typography.button.copy(
        color = IncodeTheme.Colors.onPrimary.takeIf { enabled }
            ?: IncodeTheme.Colors.onDisabled
    )
    // Holds the style from the first composition; later recompositions with a different enabled
    // flag don't replace it.
    val textStyle = remember {
        mutableStateOf(style)
    }

    val textStateIsPressed = remember {
        mutableStateOf(false)
    }

    // The button is disabled while progress shows, even when enabled is true, so a second tap
    // can't fire onClick during loading.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
        enabled = !showProgress && enabled,
        shape = RoundedCornerShape(32.dp),
        colors = colors,
        interactionSource = interactionSource,
    ) {
        RowContent(
            showProgress = showProgress,
            label = label,
            textStyle = textStyle,
            textStateIsPressed = textStateIsPressed,
            style = style,
        )

    }
}

@Composable
private fun RowScope.RowContent(
    showProgress: Boolean,
    label: String,
    textStyle: MutableState<TextStyle>,
    textStateIsPressed: MutableState<Boolean>,
    style: TextStyle,
) {
    if (showProgress) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
            color = IncodeTheme.Colors.onPrimary,
            trackColor = Color.Transparent,
        )
    } else {
        Text(
            text = label,
            modifier = Modifier
                .padding(vertical = 12.dp),
            onTextLayout = { result ->
                if (result.didOverflowWidth) {
                    // Each overflowing layout scales the remembered font size by 0.9; for example,
                    // 20sp becomes 18sp, and a second overflow makes it 16.2sp.
                    textStyle.value = textStyle.value.copy(
                        fontSize = textStyle.value.fontSize * 0.9
                    )
                } else {
                    // A layout that fits the width sets this flag instead of changing the size.
                    textStateIsPressed.value = true
                }
            },
            style = style,
        )
    }
}

@Composable
@Preview
private fun PreviewIncodeButtonPrimary() {
    IncodeButtonPrimary(
        label = decodeString(intArrayOf(), false, "").intern(),
        enabled = true,
        onClick = {},
    )
}

// Builds a reflective method name from the name byte table.
private fun reflectName(count: Int, base: Int, start: Int): String {
    // Starts at 119 minus base and emits count*3+1 bytes; nameBytes is read from index 4 - start*2
    // onward, and each later byte is the previous one plus the next delta.
    var value = 119 - base
    val size = count * 3 + 1
    var index = 4 - start * 2
    val bytes = ByteArray(size)
    var position = 0
    while (true) {
        bytes[position] = value.toByte()
        // The check comes before the delta is read, so with count 0 the size is 1 and the loop
        // returns a single character without touching nameBytes.
        if (++position == size) {
            // Each byte is masked to 0..255 before being widened, so negative bytes become chars
            // 128..255 rather than sign-extended values.
            return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        value += nameBytes[index++]
    }
}

// Looks up a cached static method (resolving it on first use) and invokes it,
// rethrowing the underlying cause of any reflective failure.
private fun invokeCached(id: Int, args: Array<Any>, resolve: () -> Method): Any? {
    // The resolver runs only on a cache miss for this id; later calls reuse the stored Method
    // without resolving again.
    try {
        val cache = MethodCache.cache
        var method = cache[id]
        if (method == null) {
            method = resolve()
            cache[id] = method
        }
        // The null receiver means only static methods can be invoked here.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Rethrows the cause when there is one, so an exception thrown inside the invoked method
        // surfaces as itself rather than as its reflection wrapper.
        throw e.cause ?: e
    }
}

// Rebuilds an encoded string literal from the key table, optional mask, rotation, reversal and shift.
private fun decodeString(key: IntArray, reverse: Boolean, mask: String?): String {
    val maskBytes = mask?.toByteArray(charset(""))
    val cursor = DecodeCursor()
    // The key layout is offset, length, shift and rotation, in that order.
    val offset = key[0]
    val length = key[1]
    val shift = key[2]
    val rotation = key[3]
    val intType = Int::class.javaPrimitiveType
    val source = CharArray(cipherChars.size)
    for (index in cipherChars.indices) {
        source[index] = invokeCached(-779255673, arrayOf<Any>(cipherChars[index].code)) {
            val minVolume = AudioTrack.getMinVolume()
            (MethodCache.loadClass(
                Drawable.resolveOpacity(0, 0) + 20,
                (android.os.Process.myTid() shr 22).toChar(),
                836 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            ) as Class<*>).getMethod(reflectName(0, 7, 0), intType)
        } as Char
    }
    var chars = CharArray(length)
    // Takes the slice [offset, offset+length) of the mapped characters, so offset+length must not
    // exceed the table size.
    System.arraycopy(source, offset, chars, 0, length)
    if (maskBytes != null) {
        val masked = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
            val position = cursor.index
            // A mask byte of 1 picks the first two-argument method, and any other value picks the
            // second. Both methods receive the current character and the previous output
            // character, so each result depends on the one before it.
            masked[position] = if (maskBytes[position] == 1.toByte()) {
                invokeCached(1344417955, arrayOf<Any>(chars[position].code, previous.code)) {
                    (MethodCache.loadClass(
                        TextUtils.indexOf("", '0') + 20,
                        android.graphics.Color.blue(0).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 206
                    ) as Class<*>).getMethod(
                        reflectName(0, nameBytes.size, nameBytes.size - 4), intType, intType
                    )
                } as Char
            } else {
                invokeCached(177184505, arrayOf<Any>(chars[position].code, previous.code)) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (MethodCache.loadClass(
                        19 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                        android.graphics.Color.red(0) + 564
                    ) as Class<*>).getMethod(reflectName(0, 0, 0), intType, intType)
                } as Char
            }
            previous = masked[cursor.index]
            // The loop has no increment of its own, so its progress relies on this call changing
            // cursor.index.
            invokeCached(1992222872, arrayOf<Any>(cursor, cursor)) {
                val uptimeMillis = SystemClock.uptimeMillis()
                (MethodCache.loadClass(
                    18 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 973
                ) as Class<*>).getMethod(reflectName(0, 1, 0), Any::class.java, Any::class.java)
            }
        }
        chars = masked
    }
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab".
        // A rotation larger than length gives a negative split.
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
    }
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            // Reads from the end, so "abc" becomes "cba".
            reversed[cursor.index] = chars[length - cursor.index - 1]
            cursor.index++
        }
        chars = reversed
    }
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            // Lowers each char code by shift; with a shift of 3, 'd' becomes 'a'.
            chars[cursor.index] = chars[cursor.index] - shift
            cursor.index++
        }
    }
    return String(chars)
}
