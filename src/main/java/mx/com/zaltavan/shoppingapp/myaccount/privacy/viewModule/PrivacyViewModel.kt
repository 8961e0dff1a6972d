/*
 * Gives the UI the privacy web-view Intent by delegating to a PrivacyInteractor that this view
 * model creates and keeps for its lifetime.
 */
package mx.com.zaltavan.shoppingapp.myaccount.privacy.viewModule

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import mx.com.zaltavan.shoppingapp.myaccount.privacy.model.PrivacyInteractor

class PrivacyViewModel : ViewModel() {

    private val interactor = PrivacyInteractor()

    fun goToWebViewPrivacy(context: Context): Intent {
        return  interactor.goToWebView(context)
    }

}
