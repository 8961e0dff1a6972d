/*
 * Resolves a DigitalCardViewModel through Koin when invoked, storing it in the ViewModelStore of
 * the owner that the producer returns.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class DigitalCardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DigitalCardViewModel {
    override fun invoke(): DigitalCardViewModel {
        // The owner is fetched again on every call instead of being kept.
        val owner = ownerProducer.invoke()
        // When no extras producer is given and the owner is not a ComponentActivity, for example a
        // parent fragment, the fragment's default creation extras are used. Dependencies come from
        // the fragment's Koin scope, whichever owner holds the store.
        return resolveViewModel(
            DigitalCardViewModel::class,
            owner.viewModelStore,
            null,
            extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
