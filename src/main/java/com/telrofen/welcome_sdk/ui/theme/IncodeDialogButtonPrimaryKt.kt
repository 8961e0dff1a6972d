/*
 * Renders a rounded primary button whose container darkens while pressed and whose label font
 * shrinks until the text fits its width. The preview gets its label from decryptString, which
 * splits each pair of ints into four 16-bit chars, runs every 64-bit block through 16
 * Feistel-style rounds using BlockCipher helpers and keys passed through transformKeys, then
 * writes four chars per block. Round and key helpers are static methods that invokeCached finds
 * through ReflectionCache, with names built by methodName. The cache stores each Method under its
 * int id, so later calls skip the lookup.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.guard.strings.BlockCipher
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme
import java.lang.reflect.Method

private val cipherKeys = intArrayOf()
private val methodNameBytes = byteArrayOf()

@Composable
fun IncodeDialogButtonPrimary(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // remember keeps one interaction source across recompositions, so the Button and the
    // pressed-state collector see the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = if (isPressed) {
        WelcomeTheme.colorScheme.darkBlue
    } else {
        WelcomeTheme.colorScheme.blue
    }
    val colors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = WelcomeTheme.colorScheme.disabledButton
    )
    val labelStyle = WelcomeTheme.typography.labelMedium

    // textStyle is remembered state seeded once from labelStyle, so a shrunk size persists across
    // recompositions and a later typography change is not picked up.
    var textStyle by remember { mutableStateOf(labelStyle) }
    var didOverflow by remember { mutableStateOf(false) }

    // defaultMinSize only sets a 50 dp floor, so the caller's modifier can still make the button
    // wider.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(32.dp),
        colors = colors,
        interactionSource = interactionSource
    ) {
        Text(
            text = label,
            modifier = Modifier,
            style = textStyle,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                // Shrinks the font by 10% on every layout pass that overflows the width
                if (textLayoutResult.didOverflowWidth) {
                    // Writing textStyle triggers another layout pass, so for example 16 sp becomes
                    // 14.4 sp and then 12.96 sp, until the label fits.
                    val currentStyle = textStyle
                    textStyle = currentStyle.copy(fontSize = textStyle.fontSize * 0.9)
                } else {
                    didOverflow = true
                }
            }
        )
    }
}

@Preview
@Composable
private fun PreviewIncodeButtonPrimary() {
    IncodeDialogButtonPrimary(
        label = decryptString(intArrayOf(), 8),
        enabled = true,
        onClick = {}
    )
}

// Decodes an encoded string literal block by block, using reflectively loaded round helpers.
private fun decryptString(data: IntArray, length: Int): String {
    val state = BlockCipher()
    val block = CharArray(4)
    // Each int holds two chars, so the output needs twice as many chars as data has ints.
    val out = CharArray(data.size * 2)
    val keys = IntArray(transformKeys(cipherKeys).size)
    System.arraycopy(transformKeys(cipherKeys), 0, keys, 0, keys.size)
    state.position = 0
    // Each pass reads data[position] and data[position + 1] as one block, and state.position
    // changes only inside the reflective call at the end of the pass.
    while (state.position < data.size) {
        val position = state.position
        block[0] = (data[position] shr 16).toChar()
        block[1] = data[position].toChar()
        block[2] = (data[position + 1] shr 16).toChar()
        block[3] = data[position + 1].toChar()
        // Two 16-bit chars are joined back into one 32-bit half, so chars 0x0001 and 0x0002 give
        // 0x00010002.
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        BlockCipher.permuteKeys(keys)
        for (round in 0 until 16) {
            state.left = state.left xor keys[round]
            val mixed = BlockCipher.roundFunction(state.left)
            val next = invokeCached(
                182168448, 19, '\u0DB0', 1151, methodName(0, 0, methodNameBytes.size.toByte()),
                arrayOf(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java),
                state, mixed, state, state
            ) as Int
            state.left = state.right
            state.right = next
        }
        // After the rounds the halves are swapped back and whitened with keys[16] and keys[17],
        // the two entries after the 16 round keys.
        val previousLeft = state.left
        state.left = state.right
        state.right = previousLeft
        state.right = previousLeft xor keys[16]
        state.left = state.left xor keys[17]
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        // permuteKeys runs on the same keys array before and after each block, so the key order
        // carried into the next block depends on both calls.
        BlockCipher.permuteKeys(keys)
        val outPosition = state.position
        out[outPosition * 2] = block[0]
        out[outPosition * 2 + 1] = block[1]
        out[outPosition * 2 + 2] = block[2]
        out[outPosition * 2 + 3] = block[3]
        invokeCached(
            -1707687609, 18, '\u0000', 582, methodName(0, 0, 3),
            arrayOf(Any::class.java, Any::class.java),
            state, state
        )
    }
    // length drops the padding chars that the final block may add.
    return String(out, 0, length)
}

// Runs every key through the reflectively loaded key transform.
private fun transformKeys(keys: IntArray): IntArray {
    val transformed = IntArray(keys.size)
    for (index in keys.indices) {
        transformed[index] = invokeCached(
            1982192932, 19, '\u0000', 638, methodName(0, 0, 0),
            arrayOf(Int::class.javaPrimitiveType!!),
            keys[index]
        ) as Int
    }
    return transformed
}

// Looks the static method up once, caches it and rethrows the underlying cause of any failure.
private fun invokeCached(
    id: Int,
    classId: Int,
    classKey: Char,
    classOffset: Int,
    name: String,
    parameterTypes: Array<Class<*>>,
    vararg args: Any?
): Any? {
    try {
        // ReflectionCache.methods is shared, so each distinct method must use a distinct id.
        var method = ReflectionCache.methods[id]
        if (method == null) {
            method = (ReflectionCache.loadClass(classId, classKey, classOffset) as Class<*>)
                .getMethod(name, *parameterTypes)
            ReflectionCache.methods[id] = method
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Method.invoke wraps exceptions from the target in InvocationTargetException, and
        // rethrowing the cause surfaces the target's own exception.
        throw e.cause ?: e
    }
}

// Builds a reflective member name from the bytes in methodNameBytes.
private fun methodName(count: Int, offset: Int, base: Byte): String {
    // Each next byte is the previous byte minus the next table entry, starting from base + 67 and
    // reading the table from index 4 - offset * 3. The result has count * 4 + 1 bytes, so with
    // count 0 the name is the single char base + 67.
    var value = base + 67
    val last = count * 4
    var index = 4 - offset * 3
    val bytes = ByteArray(last + 1)
    var position = -1
    while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == last) {
            // Masking with 0xff maps each byte to a char from 0 to 255 instead of sign-extending
            // it.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        value -= methodNameBytes[index]
        index++
    }
}
