/*
 * Carries an event id and guest information for a duplicate-guest check, and getParams() writes
 * both into the inherited map under keys that match the field names.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetDuplicateGuestParams extends BaseParams {

    private String eventId;

    private String guestInfo;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(String guestInfo) {
        this.guestInfo = guestInfo;
    }

    @Override
    public Map<String, String> getParams() {

        // Clearing first means a reused instance sends only its current two values.
        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("guestInfo", guestInfo);

        return super.getParams();
    }
}
