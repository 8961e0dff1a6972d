/*
 * Exception holding a type, message resource id and code defaulting to 500.
 */
package mx.com.zaltavan.core.model

class CreditException(
    val type: Int,
    val resMsg: Int,
    val code: Int? = 500
) : Exception()
