/*
 * Callbacks for the two buttons of the credit alert dialog.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

interface DialogClickListener {
    fun onLeftButtonClick()
    fun onRightButtonClick(): Unit?
}
