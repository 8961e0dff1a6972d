/*
 * Presenter and view contract for the invoice search: the presenter starts the search and passes
 * its loading, result and error states on to the view.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvp.interfaces

interface GenerateInvoiceInterface {

    interface Presenter {
        fun showInvoiceFounded(invoice: String)

        fun showLoading(status: Boolean)

        fun showErrorLabel(errorMessage: String)

        fun searchInvoiceByEmailOrRFC(rfc: String, email: String)
    }

    interface View {

        fun showInvoiceFounded(invoicesString: String)

        fun showErrorLabel(errorMessage: String)

        fun showLoading(status: Boolean)
    }
}
