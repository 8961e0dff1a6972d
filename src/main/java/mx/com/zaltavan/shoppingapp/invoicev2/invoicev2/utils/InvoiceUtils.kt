/*
 * Adds a String? extension returning at most the last ten characters, or empty for null.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.utils

import kotlin.text.takeLast

object InvoiceUtils {

    @JvmStatic
    fun String?.takeLast(): String = this?.takeLast(n = 10) ?: ""
}
