/*
 * Identifies one guest of one event for a guest-info request. The class has setters but no
 * getters, so its values are read only through getParams, which clears the inherited paramsMap,
 * adds eventId and guestId and returns BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class FetchGuestInfoParams extends BaseParams {

    private String eventId;
    private String guestId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId",eventId);
        appendParameter("guestId", guestId);
        return super.getParams();
    }
}
