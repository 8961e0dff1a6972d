/*
 * Holds a payment type and a card nickname, both set through setters, and emits them as request
 * parameters through the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DefaultPaymentParams extends BaseParams {


    private String paymentType;
    private String nicknameCard;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getNicknameCard() {
        return nicknameCard;
    }

    public void setNicknameCard(String nicknameCard) {
        this.nicknameCard = nicknameCard;
    }

    @Override
    public Map<String, String> getParams() {
        // Cleared first so repeated calls reflect only the current field values.
        paramsMap.clear();
        appendParameter("paymentType", paymentType);
        // The key differs from the field name: nicknameCard is sent as "nickname".
        appendParameter("nickname", nicknameCard);
        return super.getParams();
    }
}
