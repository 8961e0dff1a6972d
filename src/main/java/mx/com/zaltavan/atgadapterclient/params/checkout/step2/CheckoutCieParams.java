/*
 * Holds the selected payment method and turns it into a one-entry request parameter map through
 * the inherited map helpers.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CheckoutCieParams extends BaseParams {

    private String selectedPaymentMethod;

    @Override
    public Map<String, String> getParams() {
        // Clearing first rebuilds the map from current state on each call, so no earlier entry
        // lingers.
        paramsMap.clear();
        appendParameter("selectedPaymentMethod", selectedPaymentMethod);
        return super.getParams();
    }

    public String getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public void setSelectedPaymentMethod(String selectedPaymentMethod) {
        this.selectedPaymentMethod = selectedPaymentMethod;
    }

}
