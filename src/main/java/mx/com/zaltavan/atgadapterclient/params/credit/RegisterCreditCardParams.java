/*
 * Collects card type, RFC, card number and alias for registering a credit card and exposes them as
 * request parameters. getParams rebuilds the inherited paramsMap from the four fields and then
 * returns whatever the base class getParams returns.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class RegisterCreditCardParams extends BaseParams {

    private String cardType;
    private String rfc;
    private String cardNumber;
    private String alias;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public RegisterCreditCardParams() {
        cardType = null;
        rfc = null;
        cardNumber = null;
        alias = null;
    }

    public RegisterCreditCardParams(String cardType,
                                    String rfc,
                                    String cardNumber,
                                    String alias) {
        this.cardType = cardType;
        this.rfc = rfc;
        this.cardNumber = cardNumber;
        this.alias = alias;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first keeps keys left from an earlier call out of the result.
        paramsMap.clear();
        appendParameter("cardType", cardType);
        appendParameter("rfc", rfc);
        appendParameter("cardNumber", cardNumber);
        // The alias field is sent under the key nickname, not alias, and toString uses the same
        // nickname label, so logged output matches the request key.
        appendParameter("nickname", alias);
        // Unlike the statement classes, this returns the base implementation's result rather than
        // paramsMap directly, so the value depends on the base class as well as on the map filled
        // above.
        return super.getParams();
    }

    @Override
    public String toString() {
        return "RegisterCreditCardParams{" +
                "cardType='" + cardType + '\'' +
                ", rfc='" + rfc + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", nickname='" + alias + '\'' +
                '}';
    }
}
