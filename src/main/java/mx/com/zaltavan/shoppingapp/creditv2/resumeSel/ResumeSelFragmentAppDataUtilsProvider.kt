/*
 * Each call resolves an AppDataUtils from the component's Koin scope, passing the optional
 * qualifier and parameters through unchanged. Because it is a function type, it can back lazy
 * delegation.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.content.ComponentCallbacks

import mx.com.zaltavan.data.credit.common.utils.AppDataUtils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResumeSelFragmentAppDataUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppDataUtils {

    override operator fun invoke(): AppDataUtils =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
