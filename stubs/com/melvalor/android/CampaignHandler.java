// Stand-in for the Melvalor personalization SDK (not served): receives the campaigns served to a target.
package com.melvalor.android;

public interface CampaignHandler {
    void handleCampaign(Campaign campaign);
}
