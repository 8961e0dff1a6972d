// Stand-in for the Melvalor SDK internals (not served): the SDK core; never initialized, so it sends nothing.
package com.melvalor.android.internal;

import org.json.JSONObject;

class MelvalorImpl {
    boolean isDisabledOrNotInitialized() { return true; }

    boolean isDisabled() { return true; }

    boolean isRunningAndNotDesignMode() { return false; }

    void sendAction(String action, String contextId, JSONObject itemFields) {}

    void sendPingForItem(String sparseItemJson, long delay) {}

    void sendCampaignStats(String stats, boolean isTest) {}
}
