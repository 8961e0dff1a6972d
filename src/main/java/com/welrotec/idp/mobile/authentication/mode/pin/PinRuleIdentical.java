/*
 * Stateless PIN rule: every instance equals every other, and all share hash code 0.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

public final class PinRuleIdentical implements PinRule{

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof PinRuleIdentical))return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

}
