/*
 * Drives a service request for a purchased item. validateService asks the backend whether the
 * item's service can proceed, and processService turns that answer into either a ProcessShopping
 * flow or a failure code for the view. startProcess then logs an analytics event and asks the
 * backend to open the service. setModel must be called first, since these paths read the stored
 * model with !!.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.trackingService.requestservices

import android.os.Bundle

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.validateService.ValidateServiceDTO

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.ProcessShopping
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.ProcessShoppingType

class RequestServicesPresenter(view: RequestServicesView) : BasePresenter<RequestServicesView>(view) {

    /**
     * Set by setModel and null until then; while it is null, tagNewService skips all item details.
     */
    private var model: MyShoppingModel? = null

    fun setModel(model: MyShoppingModel) {
        this.model = model
    }

    /**
     * Shows a progress dialog, then validates the service type for the model's item. The answer
     * arrives asynchronously: the error listener hides the dialog itself, while on success
     * processService does.
     */
    fun validateService(serviceType: String) {

        view!!.showProgressDialog(null)
        WebServicesManager.getInstance().validateService(model!!.shoppingItemId, serviceType, object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
            override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                // Passes the same serviceType on so processService can pick the matching flow.
                processService(successResponseDto as ValidateServiceDTO, serviceType, model!!)
            }

            override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
                view!!.showErrorAlertNotification("Ocurrió un error inesperado")
                view!!.hideProgressDialog()
            }
        })
    }

    /**
     * Any exception thrown here is caught, so the progress dialog is still hidden.
     */
    private fun processService(validateServiceDTO: ValidateServiceDTO, serviceType: String, model: MyShoppingModel) {

        try {
            if (validateServiceDTO.isCanProceed) {
                var processShopping: ProcessShopping? = null
                // Maps the four known service type strings to their flow; any other string leaves
                // processShopping null.
                when (serviceType) {
                    "CONEXION" -> processShopping = ProcessShopping.newInstanceRequestServiceConnection()
                    "INSTALACION" -> processShopping = ProcessShopping.newInstanceRequestServiceInstall()
                    "GARANTIA" -> processShopping = ProcessShopping.newInstanceReportDefect()
                    "ARMADO" -> processShopping = ProcessShopping.newInstanceRequestServiceArmed()
                }

                model.setProceesShopping(processShopping)
                startProcess(model)
            } else {


                // Failure code for the view: SERVICE_CENTER_ADDRESS gives 1, MAX_TIME_REACHED
                // gives 2, and any other reason, including null, stays 0.
                var code = 0

                when (validateServiceDTO.failureReason) {
                    "SERVICE_CENTER_ADDRESS" -> code = 1
                    "MAX_TIME_REACHED" -> code = 2
                }
                view!!.showRequestInstalFailed(code, validateServiceDTO.brandName, validateServiceDTO.brandPhoneNumber, model)
            }
            // Runs after both branches; on the proceed branch, the request started by startProcess
            // is still pending at this point.
            view!!.hideProgressDialog()
        } catch (ex: Exception) {
            ex.printStackTrace()
            view!!.hideProgressDialog()
        }

    }

    /**
     * Does nothing when the flow has no steps. Otherwise it logs the start event and asks the
     * backend to start the service, handing a success response and the model to the view.
     */
    fun startProcess(model: MyShoppingModel) {

        if (model.proceesShopping.steps != null && !model.proceesShopping.steps.isEmpty()) {
            tagNewService()
            // Reverses the mapping in processService, so the name sent matches the one that was
            // validated. Because this when is an expression without else, it must cover every
            // ProcessShoppingType, so a new type needs a branch here.
            val serviceName = when (model.proceesShopping.type) {
                ProcessShoppingType.ReportDefect -> "GARANTIA"
                ProcessShoppingType.RequestServiceConnection -> "CONEXION"
                ProcessShoppingType.RequestServiceArmed -> "ARMADO"
                ProcessShoppingType.RequestServiceInstall -> "INSTALACION"
            }


            WebServicesManager.getInstance().getInitService(model.shoppingId, model.shoppingOrderNumber, model.shoppingItemId, serviceName, object : ApigeeAdapterClientController.ApigeeAdapterClientListener {

                override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                    view!!.handleResponseSuccess(successResponseDto, model)
                }

                override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
                    // Uses safe calls, so an error that arrives while no view is attached is
                    // ignored.
                    view?.showErrorAlertNotification("Ocurrió un error inesperado")
                    view?.hideProgressDialog()
                }
            })
        }
    }


    /**
     * Entry point for the connection flow; the same validation path applies.
     */
    fun requestServiceConnection() {
        validateService("CONEXION")
    }

    fun requestServiceInstall() {
        validateService("INSTALACION")
    }

    /**
     * Builds the analytics event from the stored model field, not from the model passed to
     * startProcess. When that field is null, only the section entry is sent.
     */
    fun tagNewService() {
        val bundle = Bundle()
        val context = AppContext.getInstance().context

        if (model != null) {
            bundle.putString("action", model!!.proceesShopping.tagName)
            bundle.putString("phase", "0: Inicio del proceso")

            if (model!!.shoppingOrderNumber != null) {
                bundle.putString("order_number", model!!.shoppingOrderNumber)
            }

            if (model!!.shoppingSourceOrderId != null) {
                bundle.putString("order_id", model!!.shoppingSourceOrderId)
            }

            if (model!!.deliveryDate != null) {
                bundle.putString("delivery_date", model!!.deliveryDate)
            }

            bundle.putString("sku", model!!.shoppingSku)
            bundle.putString("name", model!!.shoppingTitle)
            // Quantity is sent as a string, so 3 becomes "3".
            bundle.putString("quantity", "" + model!!.shoppingQuantity)

            if (model!!.shoppingSellerName != null) {
                bundle.putString("supplier", model!!.shoppingSellerName)
            }

            // A missing or empty seller name falls back to the app name; otherwise the seller name
            // is formatted into a string resource.
            if (model!!.shoppingSellerName.isNullOrEmpty()) {
                bundle.putString("seller", context.getString(R.string.app_name))
            } else {
                bundle.putString("seller", context.getString(R.string.shoppings_tag_attribute_seller, model!!.shoppingSellerName))
            }

        }

        bundle.putString("seccion", "Ecommerce")

        LiverpoolAnalytics.publish(context.getString(R.string.shoppings_tag_event_my_shoppings), bundle, ShoppingAppApplication.getAppContext())
    }

    companion object
}
