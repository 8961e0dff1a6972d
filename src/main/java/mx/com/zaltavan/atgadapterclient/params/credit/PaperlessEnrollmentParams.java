/*
 * Holds a card id and card email that can only be set, not read back; getParams clears the
 * inherited map and writes them under the hyphenated keys card-id and card-email.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PaperlessEnrollmentParams extends BaseParams {

    private String cardId;
    private String cardEmail;

    public void setCardId( String cardId ) {
        this.cardId = cardId;
    }

    public void setCardEmail( String cardEmail ) {
        this.cardEmail = cardEmail;
    }

    @Override
    public Map<String, String> getParams() {
        this.paramsMap.clear();
        super.appendParameter( "card-id" , this.cardId );
        super.appendParameter( "card-email" , this.cardEmail );
        return this.paramsMap;
    }
}
