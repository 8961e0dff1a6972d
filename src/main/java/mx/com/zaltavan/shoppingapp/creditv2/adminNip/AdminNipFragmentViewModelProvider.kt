/*
 * Resolves an AdminNipViewModel through Koin whenever it is invoked. It uses the view model store
 * of whatever owner the producer returns and resolves within the fragment's Koin scope.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AdminNipFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner must be a ViewModelStoreOwner or this cast throws; the view model's lifetime
        // follows that owner's store.
        val owner = ownerProducer() as ViewModelStoreOwner
        val viewModelStore = owner.viewModelStore
        // Extras from the producer, else the owning activity's defaults, else the fragment's
        val extras = extrasProducer?.invoke() ?:
                (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?:
                fragment.defaultViewModelCreationExtras
        // The qualifier and parameters are passed to Koin unchanged; the parameters lambda is not
        // invoked here.
        return resolveViewModel(
                AdminNipViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parameters
        )
    }
}
