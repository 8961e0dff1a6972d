package mx.com.zaltavan.shoppingapp.myaccount

import com.auth0.android.result.Credentials
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginResult
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginUseCase
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewModel
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewState
import mx.com.zaltavan.shoppingapp.orders.controller.OrderController
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.OrderGroupModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in: the login screen's view model takes the credentials the hosted Auth0 page hands back, signs in to ATG with
 * the access token and ends the flow; the session it opens carries the next account call (the order history), and
 * on the next start the auto-login (the splash's use case) signs in again with the stored credentials.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signInOpensTheSessionTheOrderHistoryAndAutoLoginUse() {
        // The screens run in an activity (the order controller's progress indicator needs one).
        startAccountHost()
        // What Auth0 hands back for Ana (profile p100): a JWT access token, as the view model reads its claims.
        val expires = System.currentTimeMillis() / 1000 + 3600
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val token = b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"p100","exp":$expires}""".toByteArray()) + ".sig"
        val viewModel = GlobalContext.get().get<LoginViewModel>()
        viewModel.OnSuccessLoginAuth0(Credentials(token, token, "Bearer", "refresh-ana", Date(expires * 1000), "openid"))
        awaitMain { viewModel.result.value != LoginViewState.Waiting }
        assertEquals(LoginViewState.GoToEndProcess, viewModel.result.value)
        assertEquals("Ana", AppContext.getInstance().userFirstName)
        assertTrue(AppContext.getInstance().isLoggedIn)

        var history: List<OrderGroupModel>? = null
        var failed = false
        val controller = OrderController(null)
        controller.setOrdersLoadListener(object : OrderController.OrdersLoadListener {
            override fun onOrderHistoryLoaded(orderList: List<OrderGroupModel>, operation: AtgAdapterClient.Operation,
                                              currentPage: Int, totalPages: Int) { history = orderList }
            override fun onSearchOrdersLoaded(orderList: List<OrderGroupModel>, operation: AtgAdapterClient.Operation) {}
            override fun onErrorLoaded() { failed = true }
            override fun onCancelOpenPay() {}
        })
        controller.showHistoryPerPage(5, 1)
        awaitMain { history != null || failed }
        assertEquals(false, failed)
        assertTrue(history != null)

        var autoLogin: AutoLoginResult<*, *, *>? = null
        GlobalScope.launch(Dispatchers.IO) { autoLogin = GlobalContext.get().get<AutoLoginUseCase>()() }
        awaitMain { autoLogin != null }
        assertEquals(AutoLoginUseCase.AutoSuccess.USER_LOGIN_SAVED, (autoLogin as AutoLoginResult.Success<*, *, *>).successType)
    }
}
