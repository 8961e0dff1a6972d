/*
 * Forwards to the wrapped owner producer on every call, without caching its result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
