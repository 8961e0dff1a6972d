/*
 * Stateless PIN rule: all instances compare equal, and each has hash code 0.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

public final class PinRulePalindrome implements PinRule{

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof PinRulePalindrome))return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

}
