/*
 * Builds the eventId and type parameters for an opening or closing gift request, with the type
 * chosen from the GiftType enum.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class OpeninClosingGiftParams extends BaseParams {

    public enum GiftType{

        /**
         * The strings "opening" and "closing" are what is sent as the type parameter.
         */
        OPENING("opening"), CLOSING("closing");

        private final String type;

        GiftType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private String eventId;

    private GiftType type;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        appendParameter("eventId", eventId);
        // type must be set first, because calling getType() on a null type throws a
        // NullPointerException.
        appendParameter("type", type.getType());

        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public GiftType getType() {
        return type;
    }

    public void setType(GiftType type) {
        this.type = type;
    }
}
