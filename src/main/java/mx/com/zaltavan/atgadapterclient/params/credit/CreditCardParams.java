/*
 * Holds the card id, cycle and filter for a card query. getParams clears the inherited map and
 * adds them under card-id, cycle and filterBy.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreditCardParams extends BaseParams{

    private String cardId;
    private String cycle;
    private String filter;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("card-id",cardId);
        appendParameter("cycle",cycle);
        // Here the key differs from the field: filter is sent as filterBy.
        appendParameter("filterBy",filter);
        return paramsMap;
    }
}
