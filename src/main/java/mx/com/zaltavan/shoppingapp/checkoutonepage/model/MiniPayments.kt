/*
 * Single-callback contract: implementers react to hintErrorMinipayments, which takes nothing and
 * returns nothing.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model

interface MiniPayments {
    fun hintErrorMinipayments()
}
