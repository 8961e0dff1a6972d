/*
 * Builds a two-entry parameter map, eventId and companionId, for a gift-registry companion
 * request. The setters store the values, and getParams clears the inherited paramsMap, appends
 * both and returns the base class's map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ToolsCompanionParams extends BaseParams {

    private String eventId;

    private String companionId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("companionId", companionId);


        return super.getParams();
    }
}
