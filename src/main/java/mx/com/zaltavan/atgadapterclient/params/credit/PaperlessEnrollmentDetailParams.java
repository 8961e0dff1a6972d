/*
 * Sends one card type under the hyphenated key card-type, clearing and refilling the inherited map
 * on every getParams call.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PaperlessEnrollmentDetailParams extends BaseParams {
    private String cardType;

    public void setCardType( String cardType ) {
        this.cardType = cardType;
    }

    @Override
    public Map<String, String> getParams() {
        this.paramsMap.clear();
        super.appendParameter( "card-type" , this.cardType );
        return this.paramsMap;
    }
}
