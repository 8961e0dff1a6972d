/*
 * Resolves an AppDataUtils instance from the Koin scope of the given Android component each time
 * it is invoked, passing the optional qualifier and parameter producer through unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppDataUtilsProvider( private val callbacks: ComponentCallbacks,private val qualifier: Qualifier?,private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    override fun invoke(): Any {
        // Koin throws if no matching definition can be resolved from this scope.
        return callbacks.getKoinScope().get(AppDataUtils::class, qualifier, parameters)
    }
}
