/*
 * Fills the dynamic URL map with three values (cvv, expiration date and functionality key), each
 * under its own brace-wrapped token. getDynamicUrlParams clears the inherited dynamicUrlParams
 * first, so the map reflects only the current field values, and then returns the BaseParams
 * result.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.secure;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ValidateCvvParams extends BaseParams {

  private static final String DYNAMIC_CVV = "{cvv}";
  private static final String DYNAMIC_EXPIRATION = "{expirationDate}";
  private static final String DYNAMIC_FUNCTIONALITY_KEY = "{functionalityKey}";

  private String cvv;

  private String expirationDate;

  private String functionalityKey;

  /**
   * Validar numero de tarjeta de credito en base 64
   */
  private ValidateCreditCardNumberParams validateCreditCardNumberParams;

  public String getCvv() {
    return cvv;
  }

  public void setCvv(String cvv) {
    this.cvv = cvv;
  }

  public String getExpirationDate() {
    return expirationDate;
  }

  public void setExpirationDate(String expirationDate) {
    this.expirationDate = expirationDate;
  }

  public String getFunctionalityKey() {
    return functionalityKey;
  }

  public void setFunctionalityKey(String functionalityKey) {
    this.functionalityKey = functionalityKey;
  }

  @Override
  public HashMap<String, String> getDynamicUrlParams() {
    dynamicUrlParams.clear();

    // Null fields become "" rather than being left out, so all three tokens are present after
    // every call; the expiration date is passed as a plain string with no format check in this
    // class.
    dynamicUrlParams.put(DYNAMIC_CVV, cvv != null ? cvv : "");
    dynamicUrlParams.put(DYNAMIC_EXPIRATION, expirationDate != null ? expirationDate : "");
    dynamicUrlParams.put(DYNAMIC_FUNCTIONALITY_KEY, functionalityKey != null ? functionalityKey : "");

    return super.getDynamicUrlParams();
  }
}
