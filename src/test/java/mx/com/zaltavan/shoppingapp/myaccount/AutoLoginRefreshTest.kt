package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import com.auth0.android.result.Credentials
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager.StoredProperty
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
 * Auto-login with an expired access token: the splash's use case renews it with the stored refresh token at the
 * tenant's token endpoint (the stand-in). A refresh token the tenant issued at sign-in gets fresh tokens for the same
 * customer; one it never issued is refused, so the stored credentials are dropped and the use case reports the
 * refresh error (the app then starts as a guest).
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginRefreshTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anExpiredTokenIsRenewedOnTheNextStart() {
        val first = startMain()
        signIn(first.get())
        first.pause().stop().destroy()
        // A day later: the stored access token has expired, its refresh token is the one the sign-in got.
        val stored = PropertiesManager.getInstance()
        val expired = Credentials("", stored.readProperty(StoredProperty.Auth0AccessToken), "Bearer",
            stored.readProperty(StoredProperty.Auth0RefreshAccessToken), Date(System.currentTimeMillis() - 60_000), "openid")
        Auth0CredentialsManager.getInstance().saveCredentials(expired)
        Auth0CredentialsManager.getInstance().saveRefreshCredentials(expired)

        val account = startAgainOnAccountTab()
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.rlLogged).visibility)
        assertFalse(Auth0CredentialsManager.getInstance().isExpiredAccessToken().expired)
    }

    @Test
    fun aRefreshTokenTheTenantNeverIssuedIsRefused() {
        startMain()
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
