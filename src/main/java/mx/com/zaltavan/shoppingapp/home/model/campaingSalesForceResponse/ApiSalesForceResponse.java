/*
 * Top-level holder with an id, a resolved user id and a list of campaign entries; it has no
 * setters or constructor, so only code that writes the private fields can fill it.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

import java.util.ArrayList;

public class ApiSalesForceResponse {

    private String id;
    private ArrayList<CampaignResponses> campaignResponses;
    private String resolvedUserId;

    public String getId() {
        return id;
    }

    public ArrayList<CampaignResponses> getCampaignResponses() {
        return campaignResponses;
    }

    public String getResolvedUserId() {
        return resolvedUserId;
    }
}
