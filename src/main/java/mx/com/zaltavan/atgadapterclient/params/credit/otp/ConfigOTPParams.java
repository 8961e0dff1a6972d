/*
 * Carries one value, functionalityKey, and exposes it through getParams, which clears the
 * inherited paramsMap and appends that key as the only one it writes, so setFunctionalityKey must
 * run before the map is read.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.otp;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ConfigOTPParams extends BaseParams {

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
