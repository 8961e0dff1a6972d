/*
 * Pairs a CFDI use clave with its description; both default to empty strings.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

data class CfdiUse(val clave: String = "", val description: String = "")
