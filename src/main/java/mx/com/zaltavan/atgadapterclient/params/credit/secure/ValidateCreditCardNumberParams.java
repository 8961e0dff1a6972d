/*
 * Puts one stored string under the {creditCardNumberB64} token of the inherited dynamicUrlParams
 * each time getDynamicUrlParams is called, then hands back the BaseParams result.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.secure;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ValidateCreditCardNumberParams extends BaseParams {

  private static final String DYNAMIC_CREDIT_CARD_NUMBER = "{creditCardNumberB64}";

  private String creditCardNumberB64;

  public String getCreditCardNumberB64() {
    return creditCardNumberB64;
  }

  public void setCreditCardNumberB64(String creditCardNumberB64) {
    this.creditCardNumberB64 = creditCardNumberB64;
  }

  @Override
  public HashMap<String, String> getDynamicUrlParams() {
    dynamicUrlParams.clear();

    // No encoding or check happens here: the value set is used as given, and null becomes "".
    dynamicUrlParams.put(DYNAMIC_CREDIT_CARD_NUMBER,
        creditCardNumberB64 != null ? creditCardNumberB64 : "");

    return super.getDynamicUrlParams();
  }
}
