/*
 * Looks up AppDataUtils in the Koin scope of the given ComponentCallbacks whenever it is invoked,
 * passing the optional qualifier and parameters through unchanged.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.content.ComponentCallbacks
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppDataUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The lookup runs on each call, not at construction, and the result is typed Any.
        return callbacks.getKoinScope().get(AppDataUtils::class, qualifier, parameters)
    }
}
