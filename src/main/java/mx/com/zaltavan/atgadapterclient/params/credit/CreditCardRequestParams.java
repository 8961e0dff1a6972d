/*
 * Wraps a CreditCardRequestData in a BaseParams subclass without overriding getParams, so its
 * parameter map comes entirely from the superclass. The wrapped data is exposed through the
 * getter, the setter and toString.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreditCardRequestParams extends BaseParams {

    private CreditCardRequestData creditCardRequestData;

    public CreditCardRequestData getCreditCardRequestData() {
        return creditCardRequestData;
    }

    public void setCreditCardRequestData(CreditCardRequestData creditCardRequestData) {
        this.creditCardRequestData = creditCardRequestData;
    }

    public CreditCardRequestParams() {
        this.creditCardRequestData = null;

    }

    public CreditCardRequestParams(CreditCardRequestData creditCardRequestData) {
        this.creditCardRequestData = creditCardRequestData;
    }

    /**
     * Delegates to CreditCardRequestData.toString through string concatenation, which prints
     * "null" when no data has been set.
     */
    @Override
    public String toString() {
        return "CreditCardRequestParams{" +
                "creditCardRequestData=" + creditCardRequestData +
                '}';
    }
}
