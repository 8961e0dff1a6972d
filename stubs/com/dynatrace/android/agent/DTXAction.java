// Stand-in for the Dynatrace agent's DTXAction (not served): does nothing.
package com.dynatrace.android.agent;

public class DTXAction {
    public void reportValue(String valueName, String value) {}

    public void leaveAction() {}
}
