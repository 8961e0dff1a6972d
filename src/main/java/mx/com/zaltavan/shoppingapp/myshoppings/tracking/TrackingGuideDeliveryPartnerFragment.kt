/*
 * Shows a delivery partner's tracking page in the base WebView. onCreate reads the page address
 * from the "url_delivery_partner" argument, and setupUI loads it. onViewCreated sets up the host's
 * header with the delivery partner title, turns off the mega menu, shows navigation and hides the
 * bottom navigation.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.WebViewFragmentBase

class TrackingGuideDeliveryPartnerFragment : WebViewFragmentBase() {
    private var urlPartner = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or no arguments at all, leaves urlPartner empty, and that empty
        // value is what setupUI loads.
        arguments?.let { urlPartner = it.getString("url_delivery_partner", "") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configTopBar()
    }

    override fun setupUI() {
        super.setupUI()
        binding.webView.loadUrl(urlPartner)
    }

    private fun configTopBar() {
        // The flags are positional and are passed to the host's listener together with the toolbar
        // title string.
        interactionListener.initCustomHeader(
            true, false, false, false, false, getString(R.string.my_shoppings_delivery_partner_toolbar_title), false
        )
        interactionListener.enableMegaMenu(false)
        interactionListener.showNavigation(true)
        showBottomNavigation(false)
    }

    companion object {
        fun newInstance() = TrackingGuideDeliveryPartnerFragment()
    }

    /**
     * Each read returns a new default WebViewClient.
     */
    override val webClient: WebViewClient get() = WebViewClient()
}
