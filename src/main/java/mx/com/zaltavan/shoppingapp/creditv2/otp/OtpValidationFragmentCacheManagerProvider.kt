/*
 * Resolves a CreditCacheManager from Koin each time it is invoked, passing the given qualifier and
 * parameters to the lookup. When the component is a KoinScopeComponent its own scope is used;
 * otherwise the lookup falls back to Koin's root scope.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OtpValidationFragmentCacheManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CreditCacheManager {
    override fun invoke(): CreditCacheManager {
        // A scope component resolves inside its scope so scoped definitions are found, while any
        // other component only sees root definitions.
        val scope: Scope =
            if (this.component is KoinScopeComponent)
                this.component.scope
            else
                this.component.getKoin().scopeRegistry.rootScope
        return scope.get(CreditCacheManager::class, this.qualifier, this.parameters)
    }
}
