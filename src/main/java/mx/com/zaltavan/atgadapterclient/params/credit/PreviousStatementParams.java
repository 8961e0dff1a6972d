/*
 * Holds the card and URL identifiers for a previous-statement request and turns them into request
 * parameters. getParams empties the inherited paramsMap before appending both values. Each call
 * therefore reflects the current fields, and it returns that same map instance, so an earlier
 * caller's reference sees the rewrite.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PreviousStatementParams extends BaseParams {

    private String cardId;
    private String urlId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(final String cardId) {
        this.cardId = cardId;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setUrlId(final String urlId) {
        this.urlId = urlId;
    }

    public PreviousStatementParams() {
        cardId = null;
        urlId = null;
    }

    public PreviousStatementParams(String cardId, String urlId) {
        this.cardId = cardId;
        this.urlId = urlId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("cardId", cardId);
        appendParameter("urlId", urlId);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "PreviousStatementParams{" +
                "cardId='" + cardId + '\'' +
                ", urlId='" + urlId + '\'' +
                '}';
    }
}
