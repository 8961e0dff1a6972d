package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The card application's router moves between the routes of SelV2Activity's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelV2RouterTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun navigatesThroughTheFlowAndBackToDocumentCapture() {
        val navController = NavController(RuntimeEnvironment.getApplication())
        val navigator = ScreenNavigator()
        navController.navigatorProvider.addNavigator(navigator)
        navController.graph = navController.createGraph(startDestination = "beforeRequestCardIndications") {
            listOf("beforeRequestCardIndications", "idCaptureInidications", "selfieCapture", "userDataResume",
                "addressCapture", "cardColor").forEach { destination(NavDestinationBuilder(navigator, it)) }
        }
        val router = SelV2Router()
        router.bindController(navController)

        assertFalse(router.returnToDocumentCapture())
        router.navigatesToDocumentCapture()
        router.navigatesToSelfieCapture()
        router.navigatesToAddressCapture()
        assertEquals("addressCapture", navController.currentDestination?.route)
        assertTrue(router.returnToDocumentCapture())
        assertEquals("idCaptureInidications", navController.currentDestination?.route)
    }

    @Test
    fun watchlistScoreReadsValueAndStatus() {
        val score = Gson().fromJson("""{"watchlistScore":{"value":"12.5","status":"WARN"}}""", SelIncodeWatchlistScoreModel::class.java)
        assertEquals(12.5, score.watchlistScore.value.toDouble(), 0.0)
        assertEquals("WARN", score.watchlistScore.status)
    }
}
