/*
 * Semi-transparent activity that shows a progress dialog, passes its launch extras to
 * LoginViewModel and asks it to start the Auth0 login. It then reacts to the states the view model
 * emits. A finished login returns RESULT_OK with routing extras copied from the launching intent.
 * A login error returns RESULT_CANCELED, and a logout clears web cookies. Each of these three
 * outcomes closes the activity. The close button either steps back from the reset-password screen
 * or asks ScreenManager to show its finish screen.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityLoginBinding
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewModel
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewState
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.ResetPasswordFragment
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {

    private val viewModel by viewModel<LoginViewModel>()

    private lateinit var binding: ActivityLoginBinding

    private val screenManager = ScreenManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // Arguments (it's an initial setup)
        val extras = this.intent.extras
        // Arguments and analytics are handled only when the activity was launched with extras.
        // Both names may still be null.
        if (extras != null) {
            val mScreenName = extras.getString("SCREEN_NAME")
            val mActionName = extras.getString(Constants._ACTION_NAME_)
            viewModel.setArgs(mScreenName, mActionName)
            sendAnalyticsLogin()
        }

        collectFlows()

        // Audience, scheme and scope come from the same resources that LiverpoolLoginManager reads
        // in its init block.
        viewModel.initAuth0Login(
            audience = getString(R.string.auth0_audience),
            schema = getString(R.string.auth0_scheme),
            scope = getString(R.string.auth0_scope),
        )
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope, so states keep being handled until the
            // activity is destroyed.
            viewModel.result.collect { updateViewSate(it) }
        }
    }

    private fun updateViewSate(state: LoginViewState) {
        // States not listed here are ignored.
        when (state) {
            LoginViewState.Auth0Logout -> authLogout()
            LoginViewState.GoToEndProcess -> endProcess()
            is LoginViewState.Auth0LoginError -> authLoginError()
            else -> {}
        }
    }

    private fun initView() {
        overridePendingTransition(0, 0)
        // Alpha 179 of 255 (about 70%) white leaves the screen behind partly visible while the
        // form root stays hidden.
        binding.mainView.setBackgroundColor(Color.argb(179, 255, 255, 255))
        binding.rootView.visibility = View.GONE
        ScreenManager.getInstance().showProgressDialog(null)
    }

    fun onCloseButtonTouch(view: View) {
        val currentFragment = supportFragmentManager.findFragmentById(
            R.id.fragment_container,
        )
        // When the reset-password fragment is showing, close acts as back and restores the login
        // title. Otherwise the whole flow closes. The progress dialog is removed in both cases.
        if (currentFragment is ResetPasswordFragment) {
            binding.textTitleLogin.text = getString(R.string.login_toolbar_title)
            onBackPressed()
        } else {
            ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH)
        }
        ScreenManager.getInstance().deleteProgressDialog()
    }

    private fun authLogout() {
        // We are logged out. Clear the cookies.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().apply {
            removeAllCookies { }
        }
        this.finish()
    }

    private fun endProcess() {
        val intent = Intent()
        // This flag is set on every successful finish, whether or not the activity had extras.
        intent.putExtra("ARG_VALIDATE_PERMISSION_ENROLL", true)
        val extras = this.intent.extras
        if (extras != null) {
            val identifier = extras.getString("IDENTIFIER")
            val fragmentName = if (extras.containsKey("GO_TO_FRAGMENT")) {
                extras.getString("GO_TO_FRAGMENT")
            } else {
                ""
            }

            var goToFragmentGR: String? = ""
            if (extras.containsKey("GO_TO_FRAGMENT_GR")) {
                goToFragmentGR = extras.getString("GO_TO_FRAGMENT_GR")
            }
            val from = extras.getString("FROM")

            // IDENTIFIER and FROM are forwarded even when they are null.
            intent.putExtra("IDENTIFIER", identifier)
            // GO_TO_FRAGMENT takes priority, and GO_TO_FRAGMENT_GR is forwarded only when the
            // first is null or blank. For example, GO_TO_FRAGMENT " " with GO_TO_FRAGMENT_GR
            // "cart" forwards only the GR key.
            if (!fragmentName.isNullOrEmpty() && !fragmentName.isBlank()) {
                intent.putExtra("GO_TO_FRAGMENT", fragmentName)
            } else if (!goToFragmentGR.isNullOrBlank()) {
                intent.putExtra("GO_TO_FRAGMENT_GR", goToFragmentGR)
            }
            intent.putExtra("FROM", from)
            this.setResult(Activity.RESULT_OK, intent)
        } else {
            this.setResult(Activity.RESULT_OK, intent)
        }
        this.finish()
    }

    private fun authLoginError() {
        screenManager.deleteProgressDialog()
        // Cancels without an intent, so the caller receives no routing extras.
        this.setResult(Activity.RESULT_CANCELED)
        this.finish()
    }

    private fun sendAnalyticsLogin() {
        val loginAnalytic = LoginAnalytic(
            phase = "Login explicito",
            status = "Inicio",
        )

        TaggingComponent.loginTagging(
            loginAnalytic,
        )
    }

    override fun bagAnimationUpdate() {
        // do nothing
    }

    fun finishActivity() {
        this.finish()
    }

    companion object
}
