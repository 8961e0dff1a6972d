/*
 * Renders a country picker in Compose: a header row that shows either the chosen country's flag
 * emoji or a search icon, a single-line text field bound to the state's searched text, a divider,
 * and a scrolling list of countries whose names begin with that text. The UI state is only read.
 * Each edit and each pick goes out through the constructor's callbacks, so the caller must supply
 * new state for the screen to change. The companion holds a byte table and a char table.
 * decodeChars and decodeSegment read them to build the icon's description and the names of methods
 * that are looked up by reflection and kept in a shared cache.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView
import com.protect.runtime.IndexHolder
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Holds one state snapshot and three callbacks. A caller builds an instance and calls it like a
 * composable function inside a composition.
 */
internal class FormsCountrySelectorContent(
    private val uiState: FormsCountrySelectorUiState,
    private val onCountryPicked: (String, String) -> Unit,
    private val onQueryChanged: (String) -> Unit,
    private val onCountrySelected: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit
) {

    /**
     * The invoke operator lets callers write the instance followed by "()" as a composable call,
     * while Content stays private.
     */
    @Composable
    operator fun invoke() {
        Content()
    }

    @Composable
    private fun Content() {
        val state = uiState

        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The focus manager is captured here so that both the clear icon and the list rows
                // can drop focus from the text field after they act.
                val focusManager = LocalFocusManager.current
                // remember keeps the same interaction source across recompositions, so the text
                // field's interaction stream is not replaced on every redraw.
                val interactionSource = remember { MutableInteractionSource() }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(modifier = Modifier.width(8.dp))

                        state.answer?.let { countryFlag ->
                            EmojiView(countryFlag.flagEmoji, WelcomeTheme.typography.headlineMedium)
                        } ?: run {
                            // decodeChars writes its result into slot 0 of this one-slot array,
                            // which is then cast to String and interned for the icon's
                            // description.
                            val description = arrayOfNulls<Any>(1)
                            decodeChars(intArrayOf(), true, "", description)
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = (description[0] as String).intern(),
                                tint = WelcomeTheme.colors.paleGray,
                            )
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // onValueChange passes state.id and the new text to onCountryPicked. The
                        // field keeps showing state.searchedText until the caller supplies a new
                        // state.
                        BasicTextField(
                            value = state.searchedText,
                            onValueChange = {
                                onCountryPicked(state.id, it)
                            },
                            modifier = Modifier
                                .background(color = WelcomeTheme.colors.white)
                                .fillMaxWidth(),
                            textStyle = WelcomeTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.SemiBold
                            ),
                            singleLine = true,
                            interactionSource = interactionSource,
                            decorationBox = { innerTextField ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // weight(1f) gives the inner field all leftover width, so the
                                    // close icon stays at the row's end.
                                    Box(modifier = Modifier.weight(1f)) {
                                        innerTextField()
                                    }
                                    // The clear icon appears only when there is text. Clicking it
                                    // sends an empty query through onQueryChanged and clears
                                    // focus.
                                    if (state.searchedText.isNotEmpty()) {
                                        Icon(
                                            imageVector = Icons.Default.Close,
                                            contentDescription = null,
                                            modifier = Modifier.clickable {
                                                onQueryChanged("")
                                                focusManager.clearFocus()
                                            },
                                        )
                                    }
                                }
                            },
                        )
                    }

                    Divider(
                        thickness = 2.dp,
                        color = WelcomeTheme.colors.lightGray,
                    )

                    LazyColumn {
                        // The match is a case-insensitive prefix test, recomputed on each
                        // recomposition. For example, "ge" keeps "Germany" and "Georgia" but not
                        // "Algeria". An empty query keeps every country, because every name starts
                        // with "".
                        items(state.countries.filter {
                            it.name.lowercase()
                                .startsWith(state.searchedText.lowercase())
                        }) { country ->
                            Text(
                                text = "${country.flagEmoji} ${country.name}",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(8.dp)
                                    .clickable {
                                        // The row passes both the name and the whole country
                                        // entry, then clears focus from the search field.
                                        onCountrySelected(country.name, country)
                                        focusManager.clearFocus()
                                    },
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The byte table is nullable. decodeSegment takes a different starting value when it is
         * null, while decodeChars reads it with !!.
         */
        private var byteData: ByteArray? = null
        private var charTable: CharArray = charArrayOf()

        /**
         * The tables are set up when the companion is first initialised, which happens before any
         * call to decodeChars can run.
         */
        init {
            initTables()
        }

        // Decodes a protected string from the character table into out[0].
        private fun decodeChars(keys: IntArray, reverse: Boolean, text: String?, out: Array<Any?>) {
            // The optional text becomes a per-position byte array. A byte equal to 1 selects one
            // combining method and any other byte selects the other. A null text skips that pass
            // entirely.
            val bs = text?.toByteArray(charset(""))
            val holder = IndexHolder()
            // keys[0] is the start offset into the char table, keys[1] the slice length, keys[2]
            // the shift that is both tested and subtracted at the end, and keys[3] the rotation
            // count.
            val i = keys[0]
            val n1 = keys[1]
            val n2 = keys[2]
            val n3 = keys[3]
            var cs = charTable
            // The primitive int class is used so that getMethod matches methods declared with int
            // parameters rather than Integer.
            val intType = Int::class.javaPrimitiveType

            val mapped = CharArray(cs.size)
            for (index in cs.indices) {
                val charValue = try {
                    val cache = ReflectionCache.methodCache
                    // The method is looked up only on the first call under this fixed key. Later
                    // calls reuse the cached Method.
                    var method = cache[-779255673]
                    if (method == null) {
                        // The class index and keys passed to loadClass are computed from platform
                        // calls at run time.
                        val type = ReflectionCache.loadClass(
                            19 - TextUtils.indexOf("", '0'),
                            (Process.myTid() shr 22).toChar(),
                            836 - View.MeasureSpec.getMode(0),
                        ) as Class<*>
                        method = type.getMethod(decodeSegment(0, 0, byteData!![2].toInt()), intType)
                        cache[-779255673] = method
                    }
                    (method as Method).invoke(null, cs[index].code) as Char
                } catch (e: Throwable) {
                    // If the invoked method throws, the underlying cause is rethrown instead of
                    // the reflection wrapper, so callers see the original exception.
                    throw e.cause ?: e
                }
                mapped[index] = charValue
            }
            cs = mapped

            // Only n1 characters starting at offset i are kept. Every later step works on this
            // slice.
            val copied = CharArray(n1)
            System.arraycopy(cs, i, copied, 0, n1)
            cs = copied
            if (bs != null) {
                val decoded = CharArray(n1)
                holder.index = 0
                // c2 starts as the zero char and then holds the previous decoded character, so
                // each output depends on the one before it.
                var c2 = '\u0000'
                while (holder.index < n1) {
                    val position = holder.index
                    val c3 = cs[position]
                    // A byte equal to 1 at this position selects the first combining method. Any
                    // other value selects the second.
                    if (bs[position].toInt() == 1) {
                        decoded[position] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[1344417955]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    18 - TextUtils.indexOf("", '0'),
                                    KeyEvent.keyCodeFromString("").toChar(),
                                    206 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                ) as Class<*>
                                method = type.getMethod(decodeSegment(0, 0, byteData!!.size), intType, intType)
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, c3.code, c2.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[177184505]
                            if (method == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val classId = 19 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                val classKey = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val type = ReflectionCache.loadClass(
                                    classId,
                                    classKey,
                                    565 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                ) as Class<*>
                                method = type.getMethod(decodeSegment(0, 0, 0), intType, intType)
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, c3.code, c2.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The char just decoded becomes the previous value for the next position.
                    c2 = decoded[holder.index]
                    // Advances the holder's index
                    try {
                        // This is the only statement in the loop that changes holder.index. It
                        // passes the holder as both arguments, and the loop ends only once the
                        // index reaches n1.
                        val cache = ReflectionCache.methodCache
                        var method = cache[1992222872]
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val type = ReflectionCache.loadClass(
                                20 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                                (MotionEvent.axisFromString("") + 1).toChar(),
                                Color.argb(0, 0, 0, 0) + 973,
                            ) as Class<*>
                            method = type.getMethod(decodeSegment(0, 0, 1), Any::class.java, Any::class.java)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                cs = decoded
            }
            // This rotates the slice left by n3. For example, with n1 = 5 and n3 = 2, "abcde"
            // becomes "cdeab": the first two characters move to the tail.
            if (n3 > 0) {
                val rotated = CharArray(n1)
                System.arraycopy(cs, 0, rotated, 0, n1)
                val i5 = n1 - n3
                System.arraycopy(rotated, 0, cs, i5, n3)
                System.arraycopy(rotated, n3, cs, 0, i5)
            }
            // When reverse is set, the characters are written back to front. For example, "cdeab"
            // becomes "baedc".
            if (reverse) {
                val reversed = CharArray(n1)
                holder.index = 0
                while (holder.index < n1) {
                    reversed[holder.index] = cs[n1 - holder.index - 1]
                    holder.index++
                }
                cs = reversed
            }
            // n2 is keys[2], so this subtraction runs only for a positive shift. For example, a
            // shift of 1 turns 'b' into 'a'.
            if (n2 > 0) {
                holder.index = 0
                while (holder.index < n1) {
                    cs[holder.index] = (cs[holder.index].code - keys[2]).toChar()
                    holder.index++
                }
            }
            // The result is returned through the out array rather than a return value.
            out[0] = String(cs)
        }

        // Builds a reflective member name from the byte table.
        private fun decodeSegment(i: Int, s: Short, i1: Int): String {
            // The output has length 1 - 2*s. Each byte is a running value that starts at 119 - i1
            // and is lowered by successive table bytes, read from index i*3 + 4.
            val bs = byteData
            var i2 = 119 - i1
            val i3 = s * 2
            var i4 = i * 3 + 4
            // With s equal to 0, as in every call here, the array has one slot. The loop writes
            // the starting value and returns before it reads the table.
            val bs1 = ByteArray(1 - i3)
            val i5 = 0 - i3
            var i6 = -1
            // When the table is null, the starting value becomes i5 minus the start index instead
            // of 119 - i1, and the read index moves forward by one.
            if (bs == null) {
                val i7 = i4
                i4++
                i2 = i5 - i7
            }
            while (true) {
                i6++
                bs1[i6] = i2.toByte()
                if (i6 == i5) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value. A
                    // negative byte therefore becomes a char from 128 to 255.
                    return String(bs1, Charsets.ISO_8859_1)
                }
                val b1 = bs!![i4]
                i4++
                i2 += -b1
            }
        }

        /**
         * Only byteData is assigned here. charTable keeps its initial value.
         */
        private fun initTables() {
            byteData = byteArrayOf()
        }
    }
}
