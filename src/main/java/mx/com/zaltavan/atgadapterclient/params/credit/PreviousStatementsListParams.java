/*
 * Carries a single card identifier for listing previous statements. getParams empties the
 * inherited paramsMap, appends cardId under the key cardId, and returns that same map instance, so
 * a later call rewrites what an earlier caller holds.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PreviousStatementsListParams extends BaseParams {

    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(final String cardId) {
        this.cardId = cardId;
    }

    public PreviousStatementsListParams() {
        cardId = null;
    }

    public PreviousStatementsListParams(String cardId) {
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
        return "PreviousStatementsListParams{" +
                "cardId='" + cardId + '\'' +
                '}';
    }
}
