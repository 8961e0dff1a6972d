/*
 * Passes invoice search requests from the view to GenerateInvoiceModel and passes the model's
 * results, errors and loading changes back to the view unchanged.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvp.presenter

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import mx.com.zaltavan.shoppingapp.invoice.mvp.interfaces.GenerateInvoiceInterface
import mx.com.zaltavan.shoppingapp.invoice.mvp.model.GenerateInvoiceModel

class GenerateInvoicePresenter(private val view: GenerateInvoiceInterface.View): GenerateInvoiceInterface.Presenter
{
    private val model = GenerateInvoiceModel(this)

    override fun showInvoiceFounded(resp: String) {
        view.showInvoiceFounded(resp)
    }

    override fun showErrorLabel(errorMessage: String) {
        view.showErrorLabel(errorMessage)
    }

    override fun showLoading(isLoading: Boolean) {
        view.showLoading(isLoading)
    }

    override fun searchInvoiceByEmailOrRFC(rfc: String, email: String) {
        try {
            // Only the RFC is URL-encoded; the email goes to the model exactly as typed.
            val urlRfc = URLEncoder.encode(rfc, "UTF-8")
            model.searchInvoiceByEmailOrRFC(urlRfc, email)
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, the stack trace is printed, no search reaches the model and the
            // view is told nothing.
            e.printStackTrace()
        }
    }
}
