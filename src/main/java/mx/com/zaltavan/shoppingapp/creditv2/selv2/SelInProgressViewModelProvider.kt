/*
 * Obtains the SelInProgressViewModel through Koin, reusing the copy in the activity's
 * ViewModelStore when present and otherwise building it with the activity's Koin scope and the
 * supplied parameters.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.sel.inprogress.view.SelInProgressViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Every call to invoke reads these values again, so the result always reflects the activity's
 * current store.
 */
class SelInProgressViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Custom extras from extrasProducer win over the activity's defaults, and the null key
        // stores one instance per class.
        return resolveViewModel(SelInProgressViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters)
    }

}
