package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import androidx.navigation.NavController

/**
 * Navigates between the routes of PersonalLoansActivity's graph.
 */
class PersonalLoansRouterImpl : PersonalLoansContract.Router {

    private var navController: NavController? = null

    override fun bindController(navController: NavController) {
        this.navController = navController
    }

    override fun navToCalculator() {
        navController?.navigate("calculatorPersonalLoans")
    }

    override fun navToFinishPersonalLoans() {
        navController?.navigate("personalLoansFinish")
    }

    override fun navToSelectSpei() {
        navController?.navigate("selectSpei")
    }

    override fun backStack() {
        navController?.popBackStack()
    }
}
