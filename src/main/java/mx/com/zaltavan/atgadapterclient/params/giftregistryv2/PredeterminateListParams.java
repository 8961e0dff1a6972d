/*
 * Holds the event type used to request predetermined lists and sends it as the single eventType
 * parameter, after clearing any keys left in the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PredeterminateListParams extends BaseParams {

    private String eventType;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        appendParameter("eventType", eventType);

        return super.getParams();
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

}
