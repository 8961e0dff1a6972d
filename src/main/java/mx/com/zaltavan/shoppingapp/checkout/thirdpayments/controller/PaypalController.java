/*
 * Sends the PayPal return step (action, PayPal token and payer id) to the checkout service and
 * turns the service's answer into a result for the PayPal web screen. PaypalWebActivity creates
 * this controller, sets paypalWebActivity and calls paypalProcess. The answer arrives in
 * onSuccessResponse, which reports back through responsePaypal with the "paymentMethod" global
 * param and a cancel flag, so both must be available before a response comes in.
 */
package mx.com.zaltavan.shoppingapp.checkout.thirdpayments.controller;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ProcessPaypalParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view.PaypalWebActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class PaypalController extends BaseController {
    /**
     * Action of the last request; the response carries only a status, so this field is how a
     * successful answer tells a cancel from a submit.
     */
    private String actionPaypal = "";
    public static String CANCEL = "cancel";
    public PaypalWebActivity paypalWebActivity = null;

    public PaypalController() {
    }

    public void paypalProcess(String action, String token, String payerID) {
        actionPaypal=action;
        ProcessPaypalParams params = new ProcessPaypalParams();
        params.setAction(action);
        params.setPayerId(payerID);
        params.setPaypalToken(token);

        // This controller is passed as the listener; the outcome comes back through
        // onSuccessResponse or onErrorResponse.
        WebServicesManager.getInstance().requestProcessPaypal(this, params);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        Objects.toString(operation);

        if (operation == AtgAdapterClient.Operation.GetStep3ProcessPaypal) {
            // status code 2: error reported by the service
            if (data.getStatus()!=null && data.getStatus().getStatusCode()==2) {
                // Pressing OK closes the PayPal screen with cancel set to true, so a service error
                // reaches the caller the same way a user cancel does.
                AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), data.getStatus().getErrorDescription(), Utilities.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paypalWebActivity.responsePaypal(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString(),true);
                    }
                });
                AppContext.getInstance().getGlobalParams().get("objCollectionSKU");
            } else if (data.getStatus()!=null && data.getStatus().getStatusCode() == 0 && data.getStatus().getStatus().equalsIgnoreCase(Utilities.getString(R.string.ok))) {
                // Reached only with status code 0 and a status text equal to the app's ok string
                // ignoring case; code 0 with any other text falls to the generic error branch.
                if(actionPaypal.equalsIgnoreCase(CANCEL))
                    paypalWebActivity.responsePaypal(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString(),true);
                else
                    paypalWebActivity.responsePaypal(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString(),false);
            } else {
                // Also reached when the status is null or its code is neither 0 nor 2; after the
                // generic PayPal error the screen closes as cancelled.
                AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), Utilities.getString(R.string.str_error_paypal), Utilities.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paypalWebActivity.responsePaypal(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString(),true);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        Log.e("PaypalController", "Got an error response from operation: " + operation);
        // Only logs and defers to BaseController; this method makes no responsePaypal call, so it
        // does not close the PayPal screen itself.
        super.onErrorResponse(operation, data);
    }
}
