/*
 * update() tells the optional delegate to refresh on the main thread, and does nothing when the
 * delegate is null.
 */
package mx.com.zaltavan.shoppingapp.clean.base.mvvm

open class BaseMVVM : IPresenter() {
    var delegate: MVVMBindingDelegate? = null

    fun update() = updateUI {
        delegate?.let { it.onUpdate() }
    }
}
