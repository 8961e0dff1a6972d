/*
 * Tells which of two modal kinds applies: code or number invoice.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class TypeModal { CODE_INVOICE, NUMBER_INVOICE }
