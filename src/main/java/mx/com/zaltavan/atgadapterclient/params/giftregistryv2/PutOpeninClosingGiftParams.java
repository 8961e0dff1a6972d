/*
 * Builds the parameters for updating the opening or closing gift of an event: event id, type,
 * whether a store was selected, and an address id.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PutOpeninClosingGiftParams extends BaseParams {

    private String eventId;
    /**
     * Here type is a plain String, unlike the GiftType enum in OpeninClosingGiftParams, so callers
     * supply the text directly.
     */
    private String type;
    private boolean storeSelected;
    private String addressId;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("type", type);
        // storeSelected is a primitive boolean that stays false unless set, and it goes to an
        // appendParameter overload that takes a boolean.
        appendParameter("storeSelected", storeSelected);
        appendParameter("addressId", addressId);

        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStoreSelected() {
        return storeSelected;
    }

    public void setStoreSelected(boolean storeSelected) {
        this.storeSelected = storeSelected;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
