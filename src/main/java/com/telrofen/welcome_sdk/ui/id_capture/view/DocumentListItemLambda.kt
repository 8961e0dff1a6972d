/*
 * Draws one row of the accepted-documents list in Compose: the document's icon and title, padded
 * above and below by 20 dp spacers, then a 1 dp divider. The row is built by calling the instance
 * as a function with the lazy item scope and an index. A companion object holds counters shared by
 * every instance. decodeString turns encoded input into a string through methods that it looks up
 * by reflection and caches by integer id. decodeText builds the method names that those lookups
 * ask for.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.data.remote.beans.AcceptedDocument
import com.telrofen.welcome_sdk.ui.id_capture.AcceptedDocumentsUiState
import com.strings.runtime.DecodeBuffer
import com.strings.runtime.cache.ReflectionCache
import java.lang.reflect.Method

/**
 * Renders a list row for accepted documents.
 * Contains icon, title, and divider logic.
 */
class DocumentListItemLambda(
    private val documents: List<AcceptedDocument>,
    private val uiState: AcceptedDocumentsUiState
) {

    /**
     * The row item is read from documents, but the divider test reads uiState.acceptedDocuments.
     * Which row lacks a divider therefore depends on that second list's size.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The modulo keeps stepState in 0..127. For example, callCounter 0 gives 67.
        stepState = (callCounter + 67) % 128
        // An index outside documents throws IndexOutOfBoundsException before anything is drawn.
        val item = documents[index]
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // A null contentDescription leaves the icon out of accessibility text, so only the
            // title is announced.
            Image(
                painter = painterResource(id = item.iconRes()),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            androidx.compose.material3.Text(
                text = stringResource(id = item.titleRes()),
                style = IncodeTheme.currentThemeExtras.textStyle(),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // lastIndex is size minus one. With three documents, rows 0 and 1 get a divider and row 2
        // does not. An empty list gives -1, so no row gets one.
        if (index < uiState.acceptedDocuments.lastIndex) {
            androidx.compose.material3.Divider(
                thickness = 1.dp,
                color = IncodeTheme.currentColorScheme.borderPrimary
            )
        }
    }

    /**
     * These fields are static to the class, so all instances and calls read and change the same
     * values.
     */
    companion object {
        /**
         * This is the byte table that decodeText walks. A null table sends decodeText into its
         * separate start-up branch.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        private val decodeMask: Int = 154
        /**
         * cursorA and cursorB are stepped modulo 128 by decodeString, so they stay in 0..127.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 1
        private var callCounter: Int = 0
        private var stepState: Int = 1
        /**
         * When non-null, each char is remapped through a reflective call before being used as the
         * lookup table for decoded characters.
         */
        private var keyChars: CharArray? = charArrayOf()
        /**
         * seedKey is passed to a reflective method, and its result is the key subtracted from or
         * shifted out of each looked-up char.
         */
        private var seedKey: Int = -1918702729
        /**
         * The flags choose the input: flagB true uses encoded bytes, flagA false uses codes, and
         * otherwise chars is used.
         */
        private var flagA: Boolean = true
        private var flagB: Boolean = true

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(encoded: String?, codes: IntArray?, chars: String?, offset: Int, out: Array<Any?>) {
            var step = (cursorA + 125) % 128
            cursorB = step
            // chars is only converted when present. The final branch assumes it is non-null and
            // dereferences it with !!.
            val charInput = if (chars != null) {
                step += 3
                cursorA = step % 128
                chars.toCharArray()
            } else {
                null
            }
            val byteInput = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
            val buffer = DecodeBuffer()
            var encodedChars = keyChars
            val intType = Int::class.java
            // The remapped copy replaces the local reference only. keyChars itself stays
            // unchanged, so every call maps it again.
            if (encodedChars != null) {
                cursorB = (cursorA + 81) % 128
                val length = encodedChars.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val ch = encodedChars[index]
                    val charValue: Char
                    try {
                        val cache = ReflectionCache.methodCache
                        // The Method is looked up once per id and stored in the shared cache.
                        // Later characters and calls reuse it.
                        var method = cache[-2117190757]
                        if (method == null) {
                            val owner = ReflectionCache.endpoint(
                                TextUtils.getOffsetBefore("", 0) + 19,
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                AndroidCharacter.getMirror('0').code + 387
                            ) as Class<*>
                            // The name comes from decodeText, and the method takes one int
                            // parameter.
                            method = owner.getMethod(decodeText(1, 0, 0), intType)
                            cache[-2117190757] = method
                        }
                        charValue = (method as Method).invoke(null, ch.code) as Char
                    } catch (error: Throwable) {
                        // Reflection wraps the target's exceptions in InvocationTargetException,
                        // so the cause is rethrown to surface the original error.
                        throw error.cause ?: error
                    }
                    mapped[index] = charValue
                }
                encodedChars = mapped
            }
            val seed = seedKey
            val key: Int
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[1128506686]
                if (method == null) {
                    val ownerId = 19 - Color.argb(0, 0, 0, 0)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val owner = ReflectionCache.endpoint(
                        ownerId,
                        ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 44891).toChar(),
                        169 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    ) as Class<*>
                    method = owner.getMethod(decodeText(0, 0, 0), intType)
                    cache[1128506686] = method
                }
                // The key is computed once per call and is applied to every character.
                key = (method as Method).invoke(null, seed) as Int
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            // Bytes are read from last to first. With size 3, position 0 reads index 2 and
            // position 2 reads index 0. Each byte plus offset indexes the char table, and the key
            // is subtracted.
            if (flagB) {
                buffer.label = byteInput!!.size
                val decoded = CharArray(buffer.label)
                buffer.converter = 0
                cursorA = (cursorB + 109) % 128
                // buffer.converter is never advanced in this loop. It ends only if the reflective
                // call on buffer moves converter up to label.
                while (true) {
                    val position = buffer.converter
                    var end = buffer.label
                    if (position >= end) {
                        out[0] = String(decoded)
                        return
                    }
                    end--
                    decoded[position] = (encodedChars!![byteInput[end - position] + offset].code - key).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val ownerId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20
                            val ownerKey = (Color.alpha(0) + 40197).toChar()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.endpoint(
                                ownerId,
                                ownerKey,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 913
                            ) as Class<*>
                            method = owner.getMethod(decodeText(19, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            // The codes branch uses the same reverse order but subtracts offset from each code. It
            // advances position itself, so it needs no reflective step.
            if (!flagA) {
                buffer.label = codes!!.size
                val decoded = CharArray(buffer.label)
                buffer.converter = 0
                while (true) {
                    var position = buffer.converter
                    var end = buffer.label
                    if (position >= end) {
                        break
                    }
                    cursorB = (cursorA + 89) % 128
                    end--
                    decoded[position] = (encodedChars!![codes[end - position] - offset].code - key).toChar()
                    position++
                    buffer.converter = position
                }
                out[0] = String(decoded)
                return
            }
            // The chars branch assumes charInput is non-null. As in the byte branch, only the
            // reflective call on buffer can advance the position.
            buffer.label = charInput!!.size
            val decoded = CharArray(buffer.label)
            buffer.converter = 0
            while (true) {
                val position = buffer.converter
                var end = buffer.label
                if (position >= end) {
                    out[0] = String(decoded)
                    return
                }
                // cursorB is not changed inside this loop, so the parity, and with it the branch,
                // is the same for every character of one call.
                val branch = cursorB + 25
                cursorA = branch % 128
                if (branch % 2 != 0) {
                    // The odd branch indexes from half the length, adds offset, and
                    // unsigned-shifts by the key instead of subtracting it.
                    decoded[position] =
                        (encodedChars!![charInput[(end ushr 1) - position].code + offset].code ushr key).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val ownerId = 21 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            val ownerKey = (40197 - KeyEvent.normalizeMetaState(0)).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = ReflectionCache.endpoint(
                                ownerId,
                                ownerKey,
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 912
                            ) as Class<*>
                            method = owner.getMethod(decodeText(19, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                } else {
                    // The even branch mirrors the codes branch: it reads in reverse, subtracts
                    // offset, then subtracts the key.
                    end--
                    decoded[position] = (encodedChars!![charInput[end - position].code - offset].code - key).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val ownerId = View.MeasureSpec.getSize(0) + 20
                            val ownerKey = ((Process.myPid() shr 22) + 40197).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val owner = ReflectionCache.endpoint(
                                ownerId,
                                ownerKey,
                                914 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            ) as Class<*>
                            method = owner.getMethod(decodeText(19, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
        }

        // Builds a short name from the encoded byte table.
        private fun decodeText(seed: Short, startOffset: Short, count: Int): String {
            // The cursor into the table starts at 4 minus twice startOffset. The first output byte
            // comes from seed times 3 plus 65.
            var cursor = 4 - startOffset * 2
            val source = encodedBytes
            var value = seed * 3 + 65
            val doubled = count * 2
            // The result length is 1 minus twice count, and the loop stops when index reaches
            // last, which is minus twice count.
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // Without a table, the cursor moves by one and the running value is reset from last
            // and the old cursor.
            if (source == null) {
                val previous = cursor
                cursor++
                value = last + previous
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff maps each byte to a char in 0..255, so negative bytes
                    // become 128..255 rather than negative codes.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each later output byte is the previous value plus the next table entry, read one
                // step further on.
                val delta = source!![cursor]
                cursor++
                value += delta
            }
        }
    }
}
