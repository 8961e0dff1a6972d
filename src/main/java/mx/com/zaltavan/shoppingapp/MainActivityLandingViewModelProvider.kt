/*
 * Works as a factory function. Each invoke collects the activity's ViewModelStore, its creation
 * extras and its Koin scope, then asks Koin's resolveViewModel for a LandingViewModel. Because the
 * store belongs to the activity, the instance lives as long as that store keeps it.
 */
package mx.com.zaltavan.shoppingapp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.LandingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [LandingViewModel] of an activity through its Koin scope.
 */
internal class MainActivityLandingViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The opt-in is required because getKoinScope and resolveViewModel are marked as internal Koin
     * API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from extrasProducer are used when it is given; otherwise the activity's default
        // creation extras are used.
        val creationExtras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // The qualifier and parameters are passed on unchanged, including when they are null.
        return resolveViewModel(
            vmClass = LandingViewModel::class,
            viewModelStore = viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
