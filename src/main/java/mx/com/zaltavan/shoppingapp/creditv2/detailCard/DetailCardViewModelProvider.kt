/*
 * Resolves a DetailCardViewModel through Koin into the store of an owner chosen when it is
 * invoked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class DetailCardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DetailCardViewModel {
    override fun invoke(): DetailCardViewModel {
        // The owner producer runs on every call, so the store comes from whatever owner it returns
        // at that moment.
        val owner = ownerProducer.invoke()
        // Extras are chosen in order: the explicit producer, then the owner's defaults if it is a
        // ComponentActivity, otherwise the fragment's own defaults. For example, a parent fragment
        // as owner falls through to this fragment's extras. The Koin scope always comes from the
        // fragment, not from the owner.
        return resolveViewModel(
            DetailCardViewModel::class,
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
