/*
 * Holds three alternative identifiers for finding one event exactly: the event number, an online
 * e-card number and a plastic event card number. getParams clears the inherited paramsMap, adds
 * all three under keys that match the field names and returns BaseParams.getParams. Nothing here
 * requires that any of them, or only one, be set.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EventSearchExactlyParams extends BaseParams {

    private String eventNumber;
    private String onlineECardNumber;
    private String plasticEventCardNumber;

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getOnlineECardNumber() {
        return onlineECardNumber;
    }

    public void setOnlineECardNumber(String onlineECardNumber) {
        this.onlineECardNumber = onlineECardNumber;
    }

    public String getPlasticEventCardNumber() {
        return plasticEventCardNumber;
    }

    public void setPlasticEventCardNumber(String plasticEventCardNumber) {
        this.plasticEventCardNumber = plasticEventCardNumber;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventNumber", eventNumber);
        appendParameter("onlineECardNumber", onlineECardNumber);
        appendParameter("plasticEventCardNumber", plasticEventCardNumber);

        return super.getParams();
    }
}
