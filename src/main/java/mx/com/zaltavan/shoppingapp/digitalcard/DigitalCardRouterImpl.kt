/*
 * Holds the NavController given to bindController, replacing any earlier one; it is null until
 * then.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import androidx.navigation.NavController

class DigitalCardRouterImpl : DigitalCardContracts.DigitalCardRouter {

    private var navController : NavController? = null

    override fun bindController(navController: NavController) {
        this.navController = navController
    }
}
