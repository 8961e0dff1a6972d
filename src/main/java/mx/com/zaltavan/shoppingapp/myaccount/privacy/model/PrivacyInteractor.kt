/*
 * Builds the Intent that opens the privacy page in ModalWebViewNavigationActivity, passing a
 * remote-config URL, a localized title and a navigation-bar flag as extras.
 */
package mx.com.zaltavan.shoppingapp.myaccount.privacy.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

class PrivacyInteractor {

    fun goToWebView(context: Context): Intent {
        val intent = Intent(context, ModalWebViewNavigationActivity::class.java)
        val bundle = Bundle()
        bundle.apply {
            // The URL is read from remote configuration each time the intent is built, so a
            // changed value applies on the next call.
            putString("url", FirebaseManager.getInstance()
                    .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlPrivacy))
            putString("title", context.getString(R.string.my_account_privacy))
            putBoolean("navigationBar", true)
        }
        intent.putExtras(bundle)
        return intent
    }
}
