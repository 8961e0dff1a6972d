/*
 * Resolves ValidationDataV2ViewModel through Koin for one activity as a no-argument function, so
 * it can back a lazy property. Each call gathers the store, extras and Koin scope, then lets
 * resolveViewModel return the stored instance or create one.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Delegate que crea ValidationDataV2ViewModel resolviendo sus
 * dependencias desde el módulo Koin.
 * */
class ValidationDataV2ViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<ValidationDataV2ViewModel> {

    /**
     * Call only once the activity is attached, since this reads its ViewModelStore and Koin scope.
     */
    override fun invoke(): ValidationDataV2ViewModel {
        val viewModelStoreOwner = activity
        val viewModelStore: ViewModelStore = viewModelStoreOwner.viewModelStore
        // Extras from a supplied extrasProducer take precedence; when it is null, the activity's
        // defaults are used.
        val extras = extrasProducer?.invoke() ?: viewModelStoreOwner.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        return resolveViewModel(
            ValidationDataV2ViewModel::class,
            viewModelStore,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
            extras = extras
        )
    }
}
