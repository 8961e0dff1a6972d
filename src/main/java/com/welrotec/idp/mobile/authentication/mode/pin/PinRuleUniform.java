/*
 * Stateless PIN rule: every instance is equal to every other and hashes to 0.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

public final class PinRuleUniform implements PinRule{

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof PinRuleUniform))return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

}
