/*
 * Serves as the HTML screen's presenter and also as the listener for its own requests. getHtml
 * shows the loader and hands itself to the interactor, and either response callback hides the
 * loader again. Successful replies are dispatched by DTO type: HTML goes to the view, switch
 * values go to the view and shared preferences, and a label value goes to PropertiesManager. The
 * view is nullable and cleared by onDestroy, so every view call is null-safe.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seo

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard.DataLabelDto
import mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities.GetSwitchDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.htmls.HtmlDTO
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

/**
 * view is a var so onDestroy can null it; callbacks after that skip the view but still write
 * preferences and properties.
 */
class SeoWebViewPresenter(private var view: SeoWebViewContract.View?) :
    SeoWebViewContract.Presenter,
    AtgAdapterClientController.AtgAdapterClientListener {

    private var interactor: SeoWebViewContract.Interactor = SeoWebViewInteractor()
    /**
     * Null when there is no application instance; the switch values are then simply not persisted,
     * because each editor call is null-safe.
     */
    private val sharedPreferences: SharedPreferences? =
        ShoppingAppApplication.instance?.getSharedPreferences(
            "MyPrefs",
            MODE_PRIVATE
        )
    private val manager: PropertiesManager = PropertiesManager.getInstance()


    override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, atgadapterdto: AtgAdapterDto?) {
        var switchSL = false
        var hubSL = false
        val version: String

        // Hidden before the type check, so the loader also goes away for DTO types that no branch
        // handles.
        view?.hideLoading()
        when (atgadapterdto) {
            is GetSwitchDTO -> {
                // With no data the switch falls back to version "10" and disabled; otherwise both
                // values come from data.functionalities.sl.
                if (atgadapterdto.data == null){
                    version = "10"
                    switchSL = false
                }else{
                    version = atgadapterdto.data.functionalities.sl.version
                    switchSL = atgadapterdto.data.functionalities.sl.enabled
                }

                // hubSL is false on every path, whatever the response holds.
                hubSL = false
                view?.updateValues(version, hubSL, switchSL)

                // The values just shown are also saved under SWITCH_SL, VERSION_SWITCH_SL and
                // HUB_SL, and apply() writes them asynchronously.
                val editor = sharedPreferences?.edit()

                editor?.putBoolean("SWITCH_SL", switchSL)
                editor?.putString("VERSION_SWITCH_SL", version)
                editor?.putBoolean("HUB_SL", hubSL)

                editor?.apply()
            }

            is HtmlDTO -> {
                if (atgadapterdto.data != null) {
                    // Only the first html entry counts: an empty list or a value of "" leaves the
                    // view untouched. Otherwise the whole DTO is passed on with a null base URL
                    // and an empty history URL.
                    val  data = atgadapterdto.data?.htmls?.getOrNull(0)
                    if (data?.value != null && data.value!!.isNotEmpty()) {
                        view?.loadDataWithBaseURL(null, atgadapterdto, "text/html", "UTF-8", "")                    }
                }
            }

            is DataLabelDto -> {
                // Missing data counts as enabled; otherwise only a label equal to "true" in any
                // case does, so "TRUE" gives true and "yes" or null gives false.
                val isQAActive: Boolean = atgadapterdto.let {
                        it.data == null || it.data?.labelValue.equals("true", ignoreCase = true)
                    }
                // Stored as the lowercase string "true" or "false".
                manager.writeProperty(PropertiesManager.StoredProperty.EnableRequestCreditCard, isQAActive.toString().lowercase())
            }

            is HtmlDTO -> {
                if (atgadapterdto.data != null) {
                    val  firstHtml = atgadapterdto.data?.htmls?.get(0)

                    if (firstHtml?.value != null && firstHtml.value!!.isNotEmpty()) {
                        view?.loadDataWithBaseURL(null, atgadapterdto, "text/html", "UTF-8", "")
                    }
                }
            }
        }
    }

    /**
     * Errors only hide the loader; nothing is shown or stored.
     */
    override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        view?.hideLoading()
    }

    override fun getHtml(html: String) {
        // The html argument is fetched as a URL, and passing this as the listener routes the reply
        // to onSuccessResponse or onErrorResponse.
        view?.showLoading()
        interactor.getHtml(this, html)

    }

    /**
     * Only the view is released; the interactor and any pending request are left as they are.
     */
    override fun onDestroy() {
        view = null
    }


}
