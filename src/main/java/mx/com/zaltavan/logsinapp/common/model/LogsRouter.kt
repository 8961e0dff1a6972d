package mx.com.zaltavan.logsinapp.common.model

import androidx.navigation.NavController

/**
 * Moves between the routes of LogsInAppActivity's graph ("logs.list", "logs.detail").
 */
class LogsRouter {
    private lateinit var navController: NavController

    fun bindController(navController: NavController) {
        this.navController = navController
    }

    fun navigateToDetail() {
        navController.navigate("logs.detail")
    }
}
