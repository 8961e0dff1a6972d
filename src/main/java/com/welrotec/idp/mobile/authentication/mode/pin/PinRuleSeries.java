/*
 * Stateless PIN rule: all instances compare equal and hash to 0.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

public final class PinRuleSeries implements PinRule{

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof PinRuleSeries))return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

}
