/*
 * Sets out the view, presenter and interactor roles for a screen that shows HTML from the server.
 * The presenter asks the interactor for HTML, the interactor reports to an
 * AtgAdapterClientListener, and the presenter then drives the view.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seo

import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.credit2.htmls.HtmlDTO

interface SeoWebViewContract {

    interface View {
        fun updateValues(version: String, hubSL: Boolean, switchSL: Boolean)
        fun showLoading()
        fun hideLoading()
        /**
         * Takes the whole HtmlDTO rather than a markup string, together with base URL, MIME type,
         * encoding and history URL.
         */
        fun loadDataWithBaseURL(
            baseUrl: String?,
            dto: HtmlDTO,
            mimeType: String?,
            encoding: String?,
            historyUrl: String?
        )


    }

    interface Presenter {
        fun getHtml(html: String)
        fun onDestroy()


    }

    interface Interactor {
        fun getHtml(
            atgAdapterClientListener: AtgAdapterClientController.AtgAdapterClientListener,
            url: String
        )
    }


}
