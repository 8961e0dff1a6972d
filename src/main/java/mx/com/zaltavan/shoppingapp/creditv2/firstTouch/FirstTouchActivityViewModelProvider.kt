/*
 * Builds a FirstTouchViewModel through Koin on each call. The view model lives in the view-model
 * store of whichever owner ownerProducer returns, and its dependencies are resolved from the
 * fragment's Koin scope.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FirstTouchActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        // Creation extras come from extrasProducer when it is given. Otherwise they come from the
        // owner if it is a ComponentActivity, and from the fragment as a last fallback.
        return resolveViewModel(
            FirstTouchViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: ((owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
