/*
 * Sends one eventId parameter for an in-transit details request, clearing the inherited map before
 * writing so earlier keys are not carried over.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class InTransitDetailsParams extends BaseParams {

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
