/*
 * Supplies the card identifier for the {cardId} placeholder of a URL template. getDynamicUrlParams
 * clears the inherited map, stores cardId under that key with null replaced by an empty string,
 * and returns the base class result.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.hub;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class BasicParams extends BaseParams {

    private static final String DYNAMIC_CARD_ID = "{cardId}";

    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_CARD_ID, cardId == null ? "" : cardId);
        return super.getDynamicUrlParams();
    }
}
