/*
 * Connects the payment methods view to the web services. fillMethods and setDefaultPayment each
 * show a progress dialog and start a request with this presenter as the callback. A payment
 * methods result is turned into a model and handed to the view's settingPaymentMethod. A
 * default-payment success hides the progress dialog and calls fillMethods, and any error hides it
 * and shows the status error description. Setting a default therefore ends in a fresh load of the
 * whole screen.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodsDto;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodsModel;

public class PaymentMethodsPresenter extends BasePresenter<IPaymentMethodsView> {


    public PaymentMethodsPresenter(IPaymentMethodsView view) {
        super(view);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        switch (operation) {
            case GetPaymentMethods:
                super.onSuccessResponse(operation, response);
                // Passed to super first; only this operation's response is cast to
                // PaymentMethodsDto.
                this.handlePaymentMethodsResponse((PaymentMethodsDto) response);
                break;
            case PostDefaultPayment:
                this.getView().hideProgressDialog();
                this.handleDefaultResponse();
                break;
            default:
                break;
        }
    }

    private void handleDefaultResponse() {
        // Reloading redraws the card panel and list from the server, and fillMethods shows the
        // progress dialog again.
        this.fillMethods();
    }

    private void handlePaymentMethodsResponse(PaymentMethodsDto response) {
        // The model splits the response into the card detail and the list of methods.
        PaymentMethodsModel model = PaymentMethodsModel.fromDto(response);
        ((IPaymentMethodsView) this.getView()).settingPaymentMethod(
                model.getPaymentCardDetail(),
                model.getPaymentMethod()
        );
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponse) {
        this.getView().hideProgressDialog();
        // Every operation is handled the same way here, using the description from the error
        // response's status.
        this.getView().showErrorAlertNotification(
                errorResponse.getStatus().getErrorDescription()
        );
    }

    /**
     * This method allows to call WebService to returns all PaymentsMethods. Returns a list of possible PaymentsMethods.
     */
    public void fillMethods() {
        this.view.showProgressDialog(null);
        this.getWebServiceManager().requestGetPaymentMethodsAvailable(this);
    }

    /**
     * This method allows to call WebService and set the default.
     */
    public void setDefaultPayment(String paymentCode, String typePayment) {
        this.view.showProgressDialog(null);
        // Uses the WebServicesManager singleton directly, while fillMethods goes through
        // getWebServiceManager.
        WebServicesManager.getInstance().requestPostDefaultPayment(this, paymentCode, typePayment);
    }
}
