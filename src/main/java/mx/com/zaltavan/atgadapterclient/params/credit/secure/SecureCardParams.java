/*
 * Turns a card number and a device id into the dynamic URL map: each call clears the inherited
 * dynamicUrlParams, writes both tokens, and returns the result of
 * BaseParams.getDynamicUrlParams(), so the setters must run before the map is read.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.secure;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SecureCardParams extends BaseParams {

  private static final String DYNAMIC_CARD_NUMBER = "{cardNumber}";
  private static final String DYNAMIC_DEVICE_ID = "{deviceId}";

  private String cardNumber;

  private String deviceId;

  public String getCardNumber() {
    return cardNumber;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  @Override
  public HashMap<String, String> getDynamicUrlParams() {
    dynamicUrlParams.clear();

    // Only null is replaced by ""; any other string, including blank or whitespace, goes in
    // unchanged.
    dynamicUrlParams.put(DYNAMIC_CARD_NUMBER, cardNumber != null ? cardNumber : "");
    dynamicUrlParams.put(DYNAMIC_DEVICE_ID, deviceId != null ? deviceId : "");

    return super.getDynamicUrlParams();
  }
}
