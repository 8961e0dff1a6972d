/*
 * Sends an event id, the chosen preferred delivery day and a postal code for a delivery-day
 * request.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PreferredDeliveryDayParams extends BaseParams {

    private String eventId;
    private String preferredDeliveryDayOpted;
    /**
     * postalCode is an Integer, so it can be null, and it is passed to an appendParameter overload
     * that accepts it rather than a String.
     */
    private Integer postalCode;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPreferredDeliveryDayOpted() {
        return preferredDeliveryDayOpted;
    }

    public void setPreferredDeliveryDayOpted(String preferredDeliveryDayOpted) {
        this.preferredDeliveryDayOpted = preferredDeliveryDayOpted;
    }

    public Integer getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(Integer postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public Map<String, String> getParams() {

        // Clearing first keeps keys from a previous call on the same instance out of the result.
        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("preferredDeliveryDayOpted", preferredDeliveryDayOpted);
        appendParameter("postalCode", postalCode);

        return super.getParams();
    }
}
