package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.router

import androidx.navigation.NavController
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract

/**
 * Navigates between the routes of CashAdvanceActivity's graph.
 */
class CashAdvanceRouterImpl : CashAdvanceContract.CashAdvanceRouter {

    private var navController: NavController? = null

    override fun bindController(navController: NavController) {
        this.navController = navController
    }

    override fun navToSelectSpei() {
        navController?.navigate("selectSpei")
    }

    override fun navToCashAdvanceConfirm() {
        navController?.navigate("cashAdvanceConfirm")
    }

    override fun navToCashAdvanceFinish() {
        navController?.navigate("cashAdvanceFinish")
    }

    override fun backStack() {
        navController?.popBackStack()
    }
}
