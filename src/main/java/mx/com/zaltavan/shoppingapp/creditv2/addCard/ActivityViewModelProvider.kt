/*
 * Resolves an AddCardViewModel through Koin into the view model store of an owner that is chosen
 * only when the provider is invoked, so it can serve as a lazy ViewModel factory function.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)? = null, private val parameters: (ParametersDefinition)? = null) : (() -> ViewModel)  {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        // Extras come from extrasProducer when one is given; otherwise from the owner if it is a
        // ComponentActivity, else from the fragment. The Koin scope is always the fragment's, even
        // when the store belongs to the activity.
        return resolveViewModel(AddCardViewModel::class, owner.viewModelStore, qualifier = qualifier, extras = extrasProducer?.invoke() ?: if (owner is ComponentActivity) owner.defaultViewModelCreationExtras else fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope(), parameters = parameters)
    }
}
