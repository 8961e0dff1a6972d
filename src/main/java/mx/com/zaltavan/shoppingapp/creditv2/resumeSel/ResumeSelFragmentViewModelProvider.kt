/*
 * Produces the ResumeSelViewModel when invoked. It takes the ViewModelStore from the owner
 * producer, chooses the creation extras, and resolves the model with the fragment's Koin scope,
 * qualifier and parameters. The owner producer is called on every invocation, so it decides which
 * store holds the model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResumeSelFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ResumeSelViewModel {

    override operator fun invoke(): ResumeSelViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Extras come from the explicit producer when one is given. Without one, an owner that is
        // a ComponentActivity supplies its defaults, and any other owner falls back to the
        // fragment's defaults.
        val extras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            ResumeSelViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            parameters = parameters,
            scope = fragment.getKoinScope(),
        )
    }
}
