/*
 * Gets or creates the BeforeRequestCardViewModel through Koin and keeps it in the activity's
 * ViewModelStore, so later invocations against the same store receive the same instance instead of
 * a new one.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Implementing Function0 lets this provider serve as a no-argument initializer, for example the
 * block handed to lazy.
 */
class BeforeRequestCardViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // A null key lets the store key the instance by its class, and extras from extrasProducer
        // take priority over the activity's defaults.
        return resolveViewModel(BeforeRequestCardViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters)
    }

}
