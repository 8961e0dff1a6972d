/*
 * Holds one campaign entry: identifying strings for the campaign and its experience, a state, a
 * user group, template names and a Payload with the products. Each field is exposed only through a
 * getter, and any of them may be null when not filled.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

import java.util.ArrayList;

public class CampaignResponses {

    private String type;
    private String campaignId;
    private String campaignName;
    private String campaignType;
    private String experienceId;
    private String experienceName;
    private String experienceSourceCode;
    private String state;
    private String userGroup;
    private ArrayList<String> templateNames;
    private Payload payload;

    public String getType() {
        return type;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public String getExperienceSourceCode() {
        return experienceSourceCode;
    }

    public String getState() {
        return state;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public ArrayList<String> getTemplateNames() {
        return templateNames;
    }

    /**
     * Product lists and carousel data for this campaign live in the payload, so callers must
     * null-check it before reading them.
     */
    public Payload getPayload() {
        return payload;
    }
}
