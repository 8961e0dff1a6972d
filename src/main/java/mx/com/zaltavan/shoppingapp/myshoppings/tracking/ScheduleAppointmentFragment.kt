/*
 * Loads an appointment page in the base WebView for one order and store. onCreate reads "order"
 * and "store" from the arguments and adds them as query parameters. It picks one host for the
 * QUALITY environment and another for every other environment. setupUI then loads url with a
 * non-null assertion, so it depends on onCreate having set url first.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.os.Bundle
import android.webkit.WebViewClient
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.WebViewFragmentBase

class ScheduleAppointmentFragment : WebViewFragmentBase() {

    private var pedido: String? = null
    private var tienda: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys give empty strings. With no arguments at all, both stay null and the string
        // template writes them as "null".
        arguments?.let {
            pedido = it.getString("order", "")
            tienda = it.getString("store", "")
        }
        url = if (AppContext.ApplicationEnvironment.QUALITY == AppContext.getInstance().environment)
            "https://qa.appointments.example/Views/AvisoAnticipadoView.html?nroPedido=$pedido&tienda=" +
                    tienda
        else
            "https://appointments.example/Views/AvisoAnticipadoView.html?nroPedido=$pedido&tienda=" +
                    tienda
    }

    override fun setupUI() {
        super.setupUI()
        binding.webView.loadUrl(url!!)
    }

    companion object {
        /**
         * Sets no arguments, so the caller must supply "order" and "store" before onCreate.
         */
        fun newInstance() = ScheduleAppointmentFragment()
    }

    /**
     * Each read returns a new default WebViewClient.
     */
    override val webClient: WebViewClient get() = WebViewClient()
}
