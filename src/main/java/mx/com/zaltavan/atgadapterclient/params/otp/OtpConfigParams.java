/*
 * Carries a single functionality key and exposes it as a parameter map; getParams clears the
 * inherited paramsMap before appending, so each call reflects only the current key.
 */
package mx.com.zaltavan.atgadapterclient.params.otp;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class OtpConfigParams extends BaseParams {

  private String functionalityKey;

  public String getFunctionalityKey() {
    return functionalityKey;
  }

  public void setFunctionalityKey(String functionalityKey) {
    this.functionalityKey = functionalityKey;
  }

  @Override
  public Map<String, String> getParams() {
    paramsMap.clear();

    appendParameter("functionalityKey", functionalityKey);

    return paramsMap;
  }
}
