/*
 * Wraps a single event id as the only request parameter; there is only a setter, so the value is
 * written here but not read back.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetListApprovedParams extends BaseParams {

    private String eventId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        appendParameter("eventId", eventId);

        return super.getParams();
    }
}
