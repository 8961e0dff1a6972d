// Stand-in for the Melvalor personalization SDK (not served): a served campaign.
package com.melvalor.android;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Campaign {
    String getTarget();

    String getCampaignId();

    String getCampaignName();

    String getExperienceId();

    String getExperienceName();

    String getMessageId();

    JSONArray getPromotedItemKeys();

    JSONObject getData();

    boolean isControlGroup();
}
