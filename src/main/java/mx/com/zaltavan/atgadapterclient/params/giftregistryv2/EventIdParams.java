/*
 * Carries a single event id for requests that need nothing else. getParams resets the inherited
 * paramsMap, adds the id under "eventId" and returns BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EventIdParams extends BaseParams {

    private String eventId;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
