/*
 * Supplies the ViewModelStore of a lazily created owner each time it is invoked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading through the Lazy creates the owner on the first call only and reuses it
        // afterwards.
        val owner by ownerDelegate
        return owner.viewModelStore
    }
}
