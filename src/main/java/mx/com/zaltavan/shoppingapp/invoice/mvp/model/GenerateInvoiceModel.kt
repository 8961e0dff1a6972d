/*
 * Runs the invoice lookup through the web service and reports the outcome to the presenter.
 * searchInvoiceByEmailOrRFC turns loading on, then calls WebServicesManager with the rfc, the
 * email and an API key read from Firebase remote configuration; both listener callbacks turn
 * loading off again. A success response is cast to GetInvoicesDTO and, if its clients list is not
 * empty, serialized with Gson and passed to showInvoiceFounded. An empty list, a failed cast or
 * other exception, and an error response all end in sendErrorMessage, which puts a warning banner
 * straight into the current activity rather than going through the presenter.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvp.model

import android.util.Log
import android.widget.LinearLayout
import com.google.gson.Gson
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.invoice.mvp.interfaces.GenerateInvoiceInterface
import mx.com.zaltavan.uicomponents.AdvertisementView

class GenerateInvoiceModel(
    private val presenter: GenerateInvoiceInterface.Presenter
) {
    fun searchInvoiceByEmailOrRFC(rfc: String, email: String) {
        this.presenter.showLoading(true)
        WebServicesManager.getInstance().getInvoiceData(
            rfc,
            email,
            FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.ApikeyApiGeeCfdi),
            object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
                override fun onSuccessResponse(
                    operation: ApigeeAdapterClient.Operation?,
                    response: ApigeeAdapterDto?
                ) {
                    // The cast on the next lines throws if the response is null or another
                    // ApigeeAdapterDto type, and the catch also receives anything thrown by
                    // manageInvoices or the presenter; in that case the presenter can get
                    // showLoading(false) twice.
                    try {
                        presenter.showLoading(false)
                        manageInvoices(response as GetInvoicesDTO)
                    } catch (ex: Exception) {
                        presenter.showLoading(false)
                        Log.e(
                            "DHM_DEBUG",
                            "Error al obtener los datos de facturación. Message: " + ex.message
                        )
                        sendErrorMessage()
                    }
                }

                override fun onErrorResponse(
                    operation: ApigeeAdapterClient.Operation?,
                    response: ApigeeAdapterDto?
                ) {
                    // A service error shows the same no-match banner as an empty result, so the
                    // user sees no difference between the two.
                    presenter.showLoading(false)
                    sendErrorMessage()
                }
            })
    }

    private fun manageInvoices(response: GetInvoicesDTO) {
        // For example, a response with two clients is serialized as the whole DTO, not just the
        // clients list, before it goes to the presenter.
        if (response.clients.isNotEmpty()) {
            val gson = Gson()
            val invoiceString = gson.toJson(response)
            presenter.showInvoiceFounded(invoiceString)
        } else {
            sendErrorMessage()
        }
    }

    //Metodo para UI

    private fun sendErrorMessage() {

        // findViewById returns null when the current activity does not contain this container; the
        // banner is then built but never attached.
        val notificationLinearLayout =
            AppContext.getInstance().currentActivity.findViewById<LinearLayout>(R.id.linearlayout_notifications_invoice)
        val adv: AdvertisementView = AdvertisementView(AppContext.getInstance().context)
        adv.setType(AdvertisementView.Type.WARNING_NO_COINCIDENCES)
        adv.setText("No se encontraron coincidencias.")
        adv.autohide(true)
        if (notificationLinearLayout != null) {
            // Clearing the container first means repeated failed searches show one banner instead
            // of a stack of them.
            notificationLinearLayout.removeAllViews()
            adv.attach(notificationLinearLayout)
            notificationLinearLayout.bringToFront()
        }
    }
}
