/*
 * Singleton that holds the Auth0 settings, runs the hosted web login and logout, and reports each
 * result to a single IAuth0Authenticate listener. Its init block loads audience, scheme, scope and
 * the local client id and domain from string resources. The chainable setters can replace the
 * first three and set the listener. initAuth0 must run before login or logout, because it builds
 * the Auth0 account those calls use. Each login or logout method throws AuthListenerException when
 * no listener is set. A successful full logout also deletes the stored tokens and the cached
 * credentials.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.managers

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.Auth0DevelopAutoSetup
import mx.com.zaltavan.shoppingapp.auth0.AuthListenerException
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager

object LiverpoolLoginManager {
    /**
     * Null until initAuth0 runs. Other code can read it, but only this object assigns it.
     */
    var account: Auth0? = null
        private set
    private var schema: String = ""
    private var scope: String = ""
    private var audience: String = ""
    private var callback: IAuth0Authenticate? = null
    /**
     * These are the client id and domain from resources. initAuth0 compares the configured values
     * against them to decide whether to build the account with Auth0(context).
     */
    private var localAuthClient: String = ""
    private var localAuthDomain: String = ""

    /**
     * Each setter returns this object so calls can chain, for example
     * setScope(s).setListener(l).login().
     */
    fun setAudience(audience: String) = apply { this.audience = audience }

    fun setSchema(schema: String) = apply { this.schema = schema }

    fun setScope(scope: String) = apply { this.scope = scope }

    fun setListener(callback: IAuth0Authenticate) = apply { this.callback = callback }

    /**
     * Runs once, on first access to the object, so AppContext must already hold a context by then.
     * Setters called later replace these defaults.
     */
    init {
        val context = AppContext.getInstance().context
        this.audience = context.getString(R.string.auth0_audience)
        this.schema = context.getString(R.string.auth0_scheme)
        this.scope = context.getString(R.string.auth0_scope)
        localAuthClient = context.getString(R.string.com_auth0_client_id)
        localAuthDomain = context.getString(R.string.com_auth0_domain)
    }

    /**
     * Picks the source of the credentials: develop builds read Auth0DevelopAutoSetup, and other
     * builds read Firebase remote config.
     */
    fun initAuth0() = apply {
        val context = AppContext.getInstance().context
        val clientId: String?
        val domainAuth0: String?

        if (Auth0DevelopAutoSetup.isDevelop()) {
            clientId = (Auth0DevelopAutoSetup.getClientId())
            domainAuth0 = (Auth0DevelopAutoSetup.getDomainAuth0(context))
        } else {
            clientId = (
                FirebaseManager.getInstance().getStringRemoteConfiguration(
                    FirebaseManager.RemoteConfiguration.Auth0ClientId,
                )
                )
            domainAuth0 = (
                FirebaseManager.getInstance().getStringRemoteConfiguration(
                    FirebaseManager.RemoteConfiguration.Auth0Domain,
                )
                )
        }

        // The branches are checked in order. Develop builds always use resources. Remote values
        // that match the resource ones, ignoring case, also use resources. Otherwise, non-empty
        // remote values build an explicit account, and any null or empty value falls back to
        // resources. For example, client "abc" with domain "" reaches the else branch.
        this.account = when {
            Auth0DevelopAutoSetup.isDevelop() -> {
                Auth0(context)
            }

            clientId.equals(localAuthClient, true) &&
                domainAuth0.equals(localAuthDomain, true) -> {
                Auth0(context)
            }

            !clientId.isNullOrEmpty() && !domainAuth0.isNullOrEmpty() -> {
                Auth0(clientId, domainAuth0)
            }

            else -> {
                Auth0(context)
            }
        }
    }

    @Throws(AuthListenerException::class)
    fun login() {
        // A missing listener is thrown instead of reported, because there is no listener to report
        // it to.
        val cb = callback ?: throw AuthListenerException()
        // Validation failures go to OnErrorAuth0 and end the call. Audience is not checked, so an
        // empty audience still reaches the request.
        if (this.account == null) return cb.OnErrorAuth0(
            "Lo sentimos, utilice el método initAuth0 para inicializar el objeto.",
        )
        if (this.schema.isEmpty()) return cb.OnErrorAuth0("Lo sentimos, el esquema no puede estar vacío.")
        if (this.scope.isEmpty()) return cb.OnErrorAuth0("Lo sentimos, el Scope no puede estar vacío.")
        // The OIDC prompt=login parameter asks the hosted page to request credentials again even
        // when a session already exists.
        val parameters = mapOf("prompt" to "login")

        this.account?.let { account ->
            WebAuthProvider.login(account)
                .withScheme(this.schema)
                .withScope(this.scope)
                .withAudience(this.audience)
                .withParameters(parameters)
                .start(
                    AppContext.getInstance().context,
                    object : Callback<Credentials, AuthenticationException> {
                        // The credentials go to the listener unchanged. This object stores nothing
                        // on success.
                        override fun onSuccess(result: Credentials) {
                            cb.OnSuccessLoginAuth0(result)
                        }

                        override fun onFailure(error: AuthenticationException) {
                            cb.OnErrorAuth0(error.message)
                        }
                    },
                )
        } ?: run {
            cb.OnAlertAuth0("Auth0 account no está inicializado correctamente.")
        }
    }

    /**
     * Login of the account-linking flow; it reports through the listener like login().
     */
    @Throws(AuthListenerException::class)
    fun linkingLogin() = login()

    /**
     * Ends the hosted session only: the stored tokens stay, because linking sends the stored
     * token as the secondary account.
     */
    @Throws(AuthListenerException::class)
    fun linkingLogout() {
        val cb = callback ?: throw AuthListenerException()
        // Unlike login, a missing account here is reported through OnAlertAuth0 rather than
        // OnErrorAuth0.
        val account = this.account ?: return cb.OnAlertAuth0(
            "Lo sentimos, utilice el método initAuth0 para inicializar el objeto.",
        )
        WebAuthProvider.logout(account)
            .withScheme(this.schema)
            .start(
                AppContext.getInstance().context,
                object : Callback<Void?, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        cb.OnErrorAuth0(error.message)
                    }

                    override fun onSuccess(v: Void?) {
                        cb.OnSuccessLogoutAuth0()
                    }
                },
            )
    }

    @Throws(AuthListenerException::class)
    fun logout() {
        val cb = callback ?: throw AuthListenerException()
        if (this.account == null) return cb.OnAlertAuth0(
            "Lo sentimos, utilice el método initAuth0 para inicializar el objeto.",
        )

        val context = AppContext.getInstance().context
        val client =
            FirebaseManager.getInstance().getStringRemoteConfiguration(
                FirebaseManager.RemoteConfiguration.Auth0ClientId,
            ).takeIf { it.isNotEmpty() } ?: context.getString(R.string.com_auth0_client_id)

        val domain =
            FirebaseManager.getInstance().getStringRemoteConfiguration(
                FirebaseManager.RemoteConfiguration.Auth0Domain,
            ).takeIf { it.isNotEmpty() } ?: context.getString(R.string.com_auth0_domain)

        // A non-empty remote logout URL is used first, then the resource value. Develop builds
        // then replace either one with the develop setup's redirect.
        var logoutRedirect =
            FirebaseManager.getInstance().getStringRemoteConfiguration(
                FirebaseManager.RemoteConfiguration.Auth0LogoutUrl,
            ).takeIf { it.isNotEmpty() } ?: context.getString(R.string.logout_redirect)

        logoutRedirect =
            if (Auth0DevelopAutoSetup.isDevelop()) {
                Auth0DevelopAutoSetup.getLogoutRedirect(context)
            } else {
                logoutRedirect
            }

        this.account?.let { account ->
            WebAuthProvider.logout(account)
                .withReturnToUrl(logoutRedirect)
                .withScheme(this.schema)
                .start(
                    context,
                    object : Callback<Void?, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            cb.OnErrorAuth0(error.message)
                        }

                        // Tokens are cleared only after the hosted session has ended. If logout
                        // fails, the stored tokens and credentials stay.
                        override fun onSuccess(v: Void?) {
                            SessionManager.getInstance().deleteAuth0AccessToken()
                            SessionManager.getInstance().deleteAuth0ExpirationToken()
                            SessionManager.getInstance().deleteAuth0RefreshAccessToken()
                            Auth0CredentialsManager.getInstance().clearCredentials()
                            cb.OnSuccessLogoutAuth0()
                        }
                    },
                )
        } ?: run {
            cb.OnAlertAuth0("Auth0 account no está inicializado correctamente.")
        }
    }
}
