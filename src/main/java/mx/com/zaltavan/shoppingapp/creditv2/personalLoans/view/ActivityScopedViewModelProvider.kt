/*
 * Supplies PersonalLoansViewModel lazily as a plain function. Each invoke asks ownerProducer for a
 * ViewModelStoreOwner and resolves the view model through Koin in that owner's store, using the
 * fragment's Koin scope. When the owner outlives the fragment, such as the host activity, several
 * fragments get the same instance.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ActivityScopedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?,
    ) : () -> PersonalLoansViewModel {
    override fun invoke(): PersonalLoansViewModel {
        // This is read once so that the store and the fallback extras come from the same owner.
        val vmStoreOwner = ownerProducer()
        // Extras come from extrasProducer when it returns non-null. Otherwise they are the owner's
        // defaults if the owner is a ComponentActivity, or else the fragment's own defaults.
        return resolveViewModel(
            vmClass = PersonalLoansViewModel::class,
            viewModelStore = vmStoreOwner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: if (vmStoreOwner is ComponentActivity) vmStoreOwner.defaultViewModelCreationExtras else fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
