/*
 * A PIN rule holding a length range, minimum 4 and maximum 8, readable through getters with no
 * setters shown; two instances are equal when both bounds match, and the hash is their sum.
 */
package com.welrotec.idp.mobile.authentication.mode.pin;

public final class PinRuleLength implements PinRule {

  // Control-flow counters updated on every call.
  private static int flowIndex = 1;
  private int minimumLength = 4;
  private static int flowCounter = 0;
  private int maximumLength = 8;

  @Override
  public boolean equals(Object obj) {
    flowCounter = (flowIndex + 45) % 128;
    if (!(obj instanceof PinRuleLength))
      return false;
    PinRuleLength pinRuleLength = (PinRuleLength) obj;
    if (pinRuleLength.getMinimumLength() != this.getMinimumLength())
      return false;
    if (pinRuleLength.getMaximumLength() != this.getMaximumLength())
      return false;
    // The hash is derived from the two bounds just compared, so this check repeats the earlier
    // ones.
    if (pinRuleLength.hashCode() != this.hashCode()) {
      flowCounter = (flowIndex + 17) % 128;
      return false;
    }
    flowIndex = (flowCounter + 37) % 128;
    return true;
  }

  @Override
  public int hashCode() {
    flowIndex = (flowCounter + 1) % 128;
    // For the default bounds the hash is 4 + 8 = 12, so equal bounds give equal hashes.
    int length = this.getMinimumLength() + this.getMaximumLength();
    int n = flowIndex + 61;
    flowCounter = n % 128;
    if (n % 2 != 0)
      throw null;
    return length;
  }

  public int getMinimumLength() {
    int temp = flowIndex + 75;
    flowCounter = temp % 128;
    if (temp % 2 != 0)
      throw null;
    return this.minimumLength;
  }

  public int getMaximumLength() {
    int i = flowIndex = (flowCounter + 123) % 128;
    int j = this.maximumLength;
    flowCounter = (i + 53) % 128;
    return j;
  }

}
