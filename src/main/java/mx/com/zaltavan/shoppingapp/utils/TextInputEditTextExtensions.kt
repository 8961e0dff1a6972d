/*
 * Exposes text changes of a TextInputEditText as cold Flows built with callbackFlow. Each
 * collector registers its own TextWatcher, and awaitClose removes it when collection stops. The
 * first flow emits the text after every change. The second flow also rewrites the field as a
 * two-digit month, a slash and up to two more digits, then emits the formatted text.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val TextInputEditText.onTextChangeEvents: Flow<CharSequence>
    get() {
        return callbackFlow {
            val callback = object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // trySend does not suspend inside the callback; if the flow's buffer is full
                    // or the flow is closed, the text is dropped.
                    trySend(editable.toString())
                }
            }

            this@onTextChangeEvents.addTextChangedListener(callback)
            awaitClose { this@onTextChangeEvents.removeTextChangedListener(callback) }
        }
    }

val TextInputEditText.onExpirationTextChangeEvents: Flow<String>
    get() {
        return callbackFlow {
            // ignoreChanges skips the nested afterTextChanged that each s.replace triggers.
            // current holds the last emitted text and is used to detect deletions.
            var ignoreChanges = false
            var current = ""
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // This path is the nested call caused by this watcher's own replace, so it
                    // only resets the flag.
                    if (ignoreChanges) {
                        ignoreChanges = false
                        return
                    }

                    ignoreChanges = true

                    // For example, "12/345" becomes "12/34". Nothing is emitted on this pass.
                    if (s.length > 5) {
                        s.replace(0, s.length, s.subSequence(0, 5).toString())
                        return
                    }

                    val text = s.toString()

                    // Deleting the digit after the slash, for example "12/3" to "12/", also
                    // removes the slash, so "12" is emitted.
                    if (text.length < current.length && text.endsWith("/")) {
                        s.replace(0, s.length, text.substring(0, text.length - 1))
                        current = text.substring(0, text.length - 1)
                        trySend(current)
                        return
                    }

                    // The regex strips every non-digit, so "12/3" becomes "123".
                    val inputText = text.replace("[^\\d.]|\\.".toRegex(), "")

                    // A paste such as "12345" with no slash is cut to "1234". The nested pass is
                    // skipped, so nothing is emitted yet.
                    if (inputText.length > 4 && !text.contains("/")) {
                        s.replace(0, s.length, inputText.substring(0, 4))
                        return
                    }

                    when (inputText.length) {
                        1 -> handleMonthInputForFirstCharacter(inputText, s)
                        // When the text got shorter, as with backspacing "12/" to "12", the slash
                        // is not re-added.
                        2 -> if (text.length >= current.length) handleMonthInputForSecondCharacter(inputText, s)
                        3, 4 -> addSlashAndFormat(inputText, s)
                    }
                    // This reset matters when no replace happened; after a replace, the nested
                    // call has already cleared the flag.
                    ignoreChanges = false

                    current = s.toString()
                    trySend(current)
                }
            }

            this@onExpirationTextChangeEvents.addTextChangedListener(textWatcher)

            awaitClose { this@onExpirationTextChangeEvents.removeTextChangedListener(textWatcher) }
        }
    }

/**
 * The digits 2 to 9 cannot begin a two-digit month, so "5" becomes "05/". The digits 0 and 1 stay
 * as typed to wait for a second digit.
 */
private fun handleMonthInputForFirstCharacter(inputText: String, s: Editable) {
    inputText.toIntOrNull()?.let { mes ->
        when {
            mes in 2..9 -> {
                s.replace(0, s.length, "0$inputText/")
            }
            mes > 1 -> {
                s.replace(0, s.length, "$mes/")
            }
        }
    }
}

/**
 * Valid months get a trailing slash, so "07" becomes "07/" and "12" becomes "12/". Values outside
 * 1..12, such as "13" or "00", are left unchanged.
 */
private fun handleMonthInputForSecondCharacter(inputText: String, s: Editable) {
    inputText.toIntOrNull()?.let { mes ->
        if (mes in 1..12) {
            val newText = when {
                mes < 10 && !inputText.startsWith("0") -> "0$inputText/"
                else -> inputText + "/"
            }
            s.replace(0, s.length, newText)
        }
    }
}

/**
 * Splits the digits after the second one, so "123" becomes "12/3" and "1234" becomes "12/34".
 */
private fun addSlashAndFormat(inputText: String, s: Editable) {
    if (!inputText.contains("/")) {
        s.replace(0, s.length, inputText.substring(0, 2) + "/" + inputText.substring(2))
    }
}
