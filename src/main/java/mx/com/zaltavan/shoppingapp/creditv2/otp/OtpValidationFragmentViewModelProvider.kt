/*
 * Resolves the OtpValidationViewModel through Koin for a fragment. When invoked, it asks the owner
 * producer for a ViewModelStoreOwner and picks creation extras. It then passes the store, extras,
 * qualifier, the fragment's Koin scope and the parameters to resolveViewModel, which returns the
 * instance already held in that store or creates one.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OtpValidationFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner decides which store holds the view model. An activity owner shares it between
        // fragments, while the fragment as owner keeps it for this screen only.
        val storeOwner = this.ownerProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore
        // Extras come from the producer, else the owning activity, else the fragment itself
        val extras = extrasProducer?.invoke()
            ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            OtpValidationViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = this.qualifier,
            scope = koinScope,
            parameters = this.parameters
        )
    }
}
