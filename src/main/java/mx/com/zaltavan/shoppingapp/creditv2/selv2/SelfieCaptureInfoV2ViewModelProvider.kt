/*
 * Supplies SelfieCaptureInfoV2ViewModel by asking Koin's resolveViewModel for the instance kept in
 * the activity's ViewModelStore, creating it from the activity's Koin scope and the given
 * parameters when the store does not yet hold one.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Returning ViewModel rather than the concrete type means callers cast the result to
 * SelfieCaptureInfoV2ViewModel themselves.
 */
class SelfieCaptureInfoV2ViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Extras from extrasProducer override the activity's defaults, and the null key keeps a
        // single instance per class in the store.
        return resolveViewModel(SelfieCaptureInfoV2ViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters)
    }

}
