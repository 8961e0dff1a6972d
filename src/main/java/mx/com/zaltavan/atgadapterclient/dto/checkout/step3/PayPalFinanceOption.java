/*
 * Represents one PayPal financing choice, a term and an amount. It is read from JSON and also
 * turned into request parameters through the BaseParams contract.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PayPalFinanceOption extends BaseParams {

    @SerializedName("financeTerm")
    private int financeTerm;
    @SerializedName("financeAmount")
    private String financeAmount;

    public int getFinanceTerm() {
        return financeTerm;
    }

    public void setFinanceTerm(int financeTerm) {
        this.financeTerm = financeTerm;
    }

    public String getFinanceAmount() {
        return financeAmount;
    }

    public void setFinanceAmount(String financeAmount) {
        this.financeAmount = financeAmount;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing the inherited map first means it holds only this call's two entries, never
        // leftovers from an earlier call. The same map object is returned each time.
        paramsMap.clear();

        appendParameter("financeTerm", financeTerm);
        appendParameter("financeAmount", financeAmount);

        return paramsMap;
    }

}
