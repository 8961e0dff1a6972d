package mx.com.zaltavan.shoppingapp.myaccount

import com.auth0.android.result.Credentials
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginResult
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginUseCase
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Auto-login with an expired access token: the splash's use case renews it with the refresh token at the Auth0 tenant
 * (the sign-in SDK's own token service, which no local server stands in for), so the renewal fails here; the stored
 * credentials are dropped and the use case reports the refresh error (the app then starts as a guest).
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginRefreshTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anExpiredTokenIsRenewedAtTheAuth0Tenant() {
        startAccountHost()
        val expired = Credentials("id", "tok-ana", "Bearer", "refresh-ana", Date(System.currentTimeMillis() - 60_000), "openid")
        Auth0CredentialsManager.getInstance().saveCredentials(expired)
        Auth0CredentialsManager.getInstance().saveRefreshCredentials(expired)

        var autoLogin: AutoLoginResult<*, *, *>? = null
        GlobalScope.launch(Dispatchers.IO) { autoLogin = GlobalContext.get().get<AutoLoginUseCase>()() }
        awaitMain { autoLogin != null }
        assertEquals(AutoLoginUseCase.AutoError.REFRESH_TOKEN_ERROR, (autoLogin as AutoLoginResult.Error<*, *, *>).errorType)
        assertFalse(Auth0CredentialsManager.getInstance().hasValidCredentials())
    }
}
