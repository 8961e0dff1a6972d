/*
 * Builds the parameters to remove guests and companions from an event, sending each id list inside
 * square brackets.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class RemoveGuestParams extends BaseParams {

    private String eventId;

    private String guestIds;

    private String companionIds;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public String getCompanionIds() {
        return companionIds;
    }

    public void setCompanionIds(String companionIds) {
        this.companionIds = companionIds;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        appendParameter("eventId", eventId);
        // The caller passes the ids without brackets and they are added here, so "12,34" is sent
        // as "[12,34]"; through string concatenation, a null field becomes the text "[null]".
        appendParameter("guestIds", "["+guestIds+"]");
        appendParameter("companionIds", "["+companionIds+"]");

        return super.getParams();
    }

}
