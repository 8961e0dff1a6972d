/*
 * Sends one cardId entry: getParams clears the inherited map, adds the id, then returns the result
 * of BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DeleteCreditPaymentCardParams extends BaseParams {

    private String cardId;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("cardId", cardId);
        return super.getParams();
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
