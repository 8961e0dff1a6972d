/*
 * Pairs a status with HTML text, filled from the DTO's htmlToShow field.
 */
package mx.com.zaltavan.data.sel

data class SelLexisNexisModel(val status: String, val html: String)
