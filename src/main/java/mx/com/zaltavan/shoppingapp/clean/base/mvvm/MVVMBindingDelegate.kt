/*
 * A view implements this so BaseMVVM.update() can tell it to refresh.
 */
package mx.com.zaltavan.shoppingapp.clean.base.mvvm

interface MVVMBindingDelegate {
    fun onUpdate()
}
