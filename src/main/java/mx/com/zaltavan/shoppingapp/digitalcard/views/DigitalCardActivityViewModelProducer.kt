/*
 * Resolves DigitalCardViewModel through Koin in the view-model store of whatever owner
 * ownerProducer returns, so fragments sharing that owner share one instance. The Koin scope comes
 * from the fragment, while the store comes from the owner.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DigitalCardActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        val owner = ownerProducer()
        val modelStore = owner.viewModelStore
        // Extras come from extrasProducer if it is given, else from the owner's defaults when the
        // owner is a ComponentActivity, else from the fragment's own defaults.
        val defaultExtras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            DigitalCardViewModel::class, modelStore, null, defaultExtras, qualifier, fragment.getKoinScope(), parameters
        )
    }
}
