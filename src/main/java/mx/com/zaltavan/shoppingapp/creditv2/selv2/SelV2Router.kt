package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.navigation.NavController
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager

/**
 * Moves between the routes of SelV2Activity's graph.
 */
class SelV2Router : SelV2Contract.SelRouter {
    private lateinit var navController: NavController

    override fun bindController(navController: NavController) {
        this.navController = navController
    }

    override fun navigatesToStartRequest() = navController.navigate("beforeRequestCardIndications")
    override fun navigatesToGpsActivation() = navController.navigate("activateGps")
    override fun navigatesDownSell() = navController.navigate("downSell")
    override fun navigatesToCardColorSelection() = navController.navigate("cardColor")
    override fun navigatesToInProgress() = navController.navigate("sel.inProgress")
    override fun navigatesToDeclineSelView() = navController.navigate("finalStatus")
    override fun navigatesToUserDataResume() = navController.navigate("userDataResume")
    override fun navigatesToAdditionalDataCapture() = navController.navigate("additionalData")
    override fun navigatesToAddressCapture() = navController.navigate("addressCapture")
    override fun navigatesToPersonalReferencesCapture() = navController.navigate("personalReferences")
    override fun navigatesToFinantialDataCapture() = navController.navigate("finantialData")
    override fun navigatesToDocumentCapture() = navController.navigate("idCaptureInidications")
    override fun navigatesToWorkDataCapture() = navController.navigate("workData")
    override fun navigatesToSelfieCapture() = navController.navigate("selfieCapture")
    override fun navigatesToVerifyCapturedData() = navController.navigate("capturedDataVerification")
    override fun navigatesToPif(cacheManager: CreditCacheManager) = navController.navigate("sel.pif")
    override fun navigatesToCardRequestFinalStatus() = navController.navigate("finalStatus")

    // False when the document capture screen is not on the back stack.
    override fun returnToDocumentCapture(): Boolean = navController.popBackStack("idCaptureInidications", false)

    // Leaves the flow's graph; the activity finishes after it.
    override fun returnToLandingCredit() {
        navController.popBackStack(navController.graph.id, true)
    }
}
