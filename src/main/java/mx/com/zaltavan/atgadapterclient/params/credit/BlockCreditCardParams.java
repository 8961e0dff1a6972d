/*
 * Carries the card identifier for a block-card request and exposes it as the single cardId entry
 * of the inherited parameter map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class BlockCreditCardParams extends BaseParams {
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * This form leaves cardId null until setCardId is called, so calling getParams before that
     * passes null to appendParameter.
     */
    public BlockCreditCardParams() {
        this.cardId = null;
    }

    public BlockCreditCardParams(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("cardId", cardId);
        return paramsMap;
    }


    @Override
    public String toString() {
        return "BlockCreditCardParams{" +
                "cardId='" + cardId + '\'' +
                '}';
    }
}
