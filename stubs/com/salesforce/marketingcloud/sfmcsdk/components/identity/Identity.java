// Stand-in for the SFMC SDK's Identity (not served): the profile id and attributes kept on the device.
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

import java.util.HashMap;
import java.util.Map;

public class Identity {
    private String profileId;
    private final Map<String, String> attributes = new HashMap<>();

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfileAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
