/*
 * Fetches HTML for a URL through the shared credit web-services manager and attaches the session
 * credentials. The outcome goes to the listener the caller supplies, not back through getHtml.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seo

import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import org.koin.core.component.KoinComponent

class SeoWebViewInteractor: SeoWebViewContract.Interactor, KoinComponent {

    private val tokenManager  = CreditJwtTokenManagerKoinHolder()
    /**
     * tokenManager.credentials is read once, when the interactor is built; every getHtml call
     * passes that same reference without asking the token manager again.
     */
    private val credentials: CreditSessionCredentialsModel = tokenManager.credentials

    override fun getHtml(
        atgAdapterClientListener: AtgAdapterClientController.AtgAdapterClientListener,
        url: String,
    ) {
        WebServicesManager.getInstanceCredit2().getHtmlCreditMw(
            url,
            atgAdapterClientListener,
            credentials
        )
    }
}
