package mx.com.zaltavan.shoppingapp.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Validates the text of one TextInputLayout as it is typed and on demand, and shows the error on
 * the layout. maxLength is the most digits for number types (exact for CELLPHONE) and the fewest
 * characters for text types; 0 skips the length check.
 */
class ValidatorInputV2(
    val inputLayout: TextInputLayout,
    private val requiredMessage: String,
    private val type: Type = Type.TEXT,
    private val customMessage: String = "",
    private val maxLength: Int = 0
) : TextWatcher {

    enum class Type(val pattern: Regex) {
        TEXT(Regex("[\\p{L} .'-]+")),
        TEXTNUMBER(Regex("[\\p{L}0-9 .,#'/-]+")),
        NUMBER(Regex("[0-9]+")),
        INCOME(Regex("\\$?[0-9,]+(\\.[0-9]{1,2})?")),
        ADDRESSNUM(Regex("[\\p{L}0-9 /-]+")),
        CELLPHONE(Regex("[0-9]+"))
    }

    /**
     * True when the text passes; otherwise the layout shows the error and, with requiredFocus,
     * takes the focus. Empty optional text passes.
     */
    fun validateInput(text: String, optional: Boolean, requiredFocus: Boolean): Boolean {
        val value = text.trim()
        val message = when {
            value.isEmpty() -> if (optional) null else requiredMessage
            !type.pattern.matches(value) -> customMessage
            maxLength > 0 && !lengthFits(value) -> customMessage
            else -> null
        }
        inputLayout.error = message
        if (message == null) {
            inputLayout.isErrorEnabled = false
            return true
        }
        if (requiredFocus) inputLayout.editText?.requestFocus()
        return false
    }

    private fun lengthFits(value: String): Boolean = when (type) {
        Type.TEXT, Type.TEXTNUMBER, Type.ADDRESSNUM -> value.length >= maxLength
        Type.CELLPHONE -> value.length == maxLength
        Type.NUMBER -> value.length <= maxLength
        Type.INCOME -> value.substringBefore('.').count { it.isDigit() } <= maxLength
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        validateInput(s?.toString().orEmpty(), optional = false, requiredFocus = false)
    }

    override fun afterTextChanged(s: Editable?) {}
}
