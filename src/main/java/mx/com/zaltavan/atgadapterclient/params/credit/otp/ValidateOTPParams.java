/*
 * Builds the dynamic URL map from three values that can be set but not read back: identifier, code
 * and functionality. getDynamicUrlParams clears the inherited dynamicUrlParams, stores each value
 * under its brace-wrapped token, and then returns whatever the BaseParams version of the method
 * yields.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.otp;

import android.text.TextUtils;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ValidateOTPParams extends BaseParams {

  private static final String DYNAMIC_IDENTIFIER_KEY = "{identifier}";
  private static final String DYNAMIC_CODE_KEY = "{code}";
  private static final String DYNAMIC_FUNCTIONALITY_KEY = "{functionality}";

  private String identifier;

  private String code;

  private String functionality;

  public ValidateOTPParams() {
    super();
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setFunctionality(String functionality) {
    this.functionality = functionality;
  }

  @Override
  public HashMap<String, String> getDynamicUrlParams() {
    dynamicUrlParams.clear();

    // TextUtils.isEmpty treats null and "" alike, so an unset field still gets its token mapped to
    // the empty string; for example, code == null gives {code} -> "".
    dynamicUrlParams.put(DYNAMIC_IDENTIFIER_KEY, !TextUtils.isEmpty(identifier) ? identifier : "");
    dynamicUrlParams.put(DYNAMIC_CODE_KEY, !TextUtils.isEmpty(code) ? code : "");
    dynamicUrlParams.put(DYNAMIC_FUNCTIONALITY_KEY,
        !TextUtils.isEmpty(functionality) ? functionality : "");

    return super.getDynamicUrlParams();
  }
}
