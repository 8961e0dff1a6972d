/*
 * Carries out notification center navigation. Going back uses a bound NavController. The FAQ and
 * phone actions start Android intents from the app's current activity. bindController must run
 * before goBack, because navController is lateinit and reading it while unset throws.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavController

import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

class NotificationCenterRouterImpl : NotificationCenterContracts.Router {
    private lateinit var navController: NavController

    override fun bindController(navController: NavController) {
        this.navController = navController
    }

    override fun goBack() {
        navController.popBackStack()
    }

    override fun goFAQ() {
        val urlText = FirebaseManager.getInstance().getStringRemoteConfiguration(
            FirebaseManager.RemoteConfiguration.UrlShoppingsFaqs
        )!!
        // An empty remote-config URL means no FAQ page is opened and nothing else happens.
        if (urlText.isEmpty()) return
        ModalWebViewNavigationActivity()
        val mIntent = Intent(
            AppContext.getInstance().currentActivity,
            ModalWebViewNavigationActivity::class.java
        )
        val bundle = Bundle()
        bundle.putString("url", urlText)
        bundle.putString("title", "Preguntas Frecuentes")
        bundle.putBoolean("ARG_IS_HELP", true)
        mIntent.putExtras(bundle)
        AppContext.getInstance().currentActivity.startActivity(mIntent)
    }

    override fun callPhone(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        AppContext.getInstance().currentActivity.startActivity(intent)
    }
}
