/*
 * Wraps a list of CardDetailParams behind a getter and setter. toString prints the list's own
 * string form inside braces, and a null list prints as "null".
 */
package mx.com.zaltavan.atgadapterclient.params.account;

import java.util.List;

public class SaveNicknameParams {

    private List<CardDetailParams> cardDetails;

    public List<CardDetailParams> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetailParams> cardDetails) {
        this.cardDetails = cardDetails;
    }

    @Override
    public String toString() {
        return "{" +
                "cardDetails=" + cardDetails +
                '}';
    }
}
