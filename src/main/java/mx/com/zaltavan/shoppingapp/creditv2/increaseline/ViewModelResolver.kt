/*
 * Resolves the IncreaseLineViewModel through Koin on each invoke and keeps it in the
 * ViewModelStore of whichever owner the producer returns. Later calls get the stored instance back
 * for as long as that store lives.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The producer runs on every invoke and decides whose store, and so whose lifetime, holds
        // the view model.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Extras come from the producer, else the owning activity, else the fragment
        val extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Definitions come from the fragment's Koin scope whatever the owner is; the result is
        // typed only as ViewModel, so callers must cast it.
        return resolveViewModel(
            vmClass = IncreaseLineViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
