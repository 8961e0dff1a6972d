/*
 * Provides PersonalDataAddressV2ViewModel on request through Koin's resolveViewModel, storing it
 * in the activity's ViewModelStore so repeated calls return the stored instance and a new one is
 * built only when the store lacks it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier picks among several Koin definitions of the view model, while parameters supplies
 * constructor arguments when Koin creates it.
 */
class PersonalDataAddressV2ViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Passing a null key makes the class itself the storage key, and the activity's default
        // extras apply when no producer is given.
        return resolveViewModel(
            PersonalDataAddressV2ViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters)
    }

}
