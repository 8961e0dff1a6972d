/*
 * Carries the event id and the predetermined item id for adding a predetermined list to an event.
 * getParams clears the inherited paramsMap, adds both values under keys named after the fields and
 * returns BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AddPredeterminatedListParams extends BaseParams {

    private String eventId;
    private String predeterminedItemId;

    @Override
    public Map<String, String> getParams() {
        // Cleared first so that a reused instance sends only these two entries.
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("predeterminedItemId", predeterminedItemId);

        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPredeterminedItemId() {
        return predeterminedItemId;
    }

    public void setPredeterminedItemId(String predeterminedItemId) {
        this.predeterminedItemId = predeterminedItemId;
    }
}
