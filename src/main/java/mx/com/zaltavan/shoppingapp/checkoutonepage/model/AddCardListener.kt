/*
 * Callback contract with one argument-less method, onAddCard, for implementers to handle.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model

interface AddCardListener {
    fun onAddCard()
}
