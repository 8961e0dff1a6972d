/*
 * Lets code outside coroutines save, read and clear the access token and session id through the
 * injected token manager, blocking the calling thread until each suspend call returns.
 */
package mx.com.zaltavan.credit.dataAccess.local.tokenManager

import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Blocking access to [CreditJwtTokenManager] for callers that cannot use coroutines.
 */
class CreditJwtTokenManagerKoinHolder : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so a matching definition must be registered before
     * any method runs.
     */
    private val creditJwtTokenManager: CreditJwtTokenManager by inject()

    fun saveToken(token: String) {
        runBlocking {
            creditJwtTokenManager.saveAccessJwt(token)
        }
    }

    fun saveSessionId(creditSessionId: String) {
        runBlocking {
            creditJwtTokenManager.saveSessionIdJwt(creditSessionId)
        }
    }

    fun getCredentials(): CreditSessionCredentialsModel =
        runBlocking {
            // Missing values become empty strings, so neither field is ever null.
            CreditSessionCredentialsModel(
                token = creditJwtTokenManager.getAccessJwt().orEmpty(),
                idSession = creditJwtTokenManager.getSessionIdJwt().orEmpty(),
            )
        }

    /**
     * Each read runs getCredentials again; the getter is renamed so its JVM signature does not
     * clash with getCredentials().
     */
    @get:JvmName("credentialsValue")
    val credentials: CreditSessionCredentialsModel
        get() = getCredentials()

    fun deleteCredentials() {
        runBlocking {
            creditJwtTokenManager.clearAllTokens()
        }
    }
}
