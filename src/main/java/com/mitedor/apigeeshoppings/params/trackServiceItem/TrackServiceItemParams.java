/*
 * Supplies the ticket id for a service-tracking request, both as the value for the "{{ticketID}}"
 * placeholder and as a "ticketID" query entry.
 */
package com.mitedor.apigeeshoppings.params.trackServiceItem;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;
import java.util.Map;

public class TrackServiceItemParams extends BaseParams {

    private static final String DYNAMIC_ITEM_ID = "{{ticketID}}";

    private String ticketID;

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        // Clearing first leaves exactly one entry, and a null ticketID maps to an empty string.
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_ITEM_ID, ((ticketID != null) ? (ticketID) : ""));
        return super.getDynamicUrlParams();
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // An unset or empty ticketID leaves the query map empty.
        if (ticketID != null && !ticketID.isEmpty()) {
            paramsMap.put("ticketID", ticketID);
        }

        return super.getParams();
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }
}
