/*
 * Fetches an AppDataUtils from the Koin scope of the given ComponentCallbacks each time it is
 * invoked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.ComponentCallbacks

import mx.com.zaltavan.data.credit.common.utils.AppDataUtils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AppDataUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppDataUtils {
    /**
     * A new lookup runs on every call, using the optional qualifier and the optional parameters
     * builder.
     */
    override fun invoke(): AppDataUtils = callbacks.getKoinScope().get(AppDataUtils::class, qualifier, parameters)
}
