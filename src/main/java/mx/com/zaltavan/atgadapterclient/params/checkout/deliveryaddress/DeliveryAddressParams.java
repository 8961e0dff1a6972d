/*
 * Gathers eight string values and turns them into a request parameter map. Fields are set through
 * write-only setters and read only by getParams. That method clears the inherited map, adds the
 * nickname unconditionally and adds each of the other seven only when it is non-empty.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class DeliveryAddressParams extends BaseParams {

    private String addressNickname;
    private String eventId;
    private String eventRecipientIndex;
    private String profileAddress;
    private String addressId;
    private String locationId;
    private String shipToStore;
    private String selectedStateId;

    public DeliveryAddressParams() {
    }

    public void setAddressNickname(String addressNickname) {
        this.addressNickname = addressNickname;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventRecipientIndex(String eventRecipientIndex) {
        this.eventRecipientIndex = eventRecipientIndex;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setProfileAddress(String profileAddress) {
        this.profileAddress = profileAddress;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setSelectedStateId(String selectedStateId) {
        this.selectedStateId = selectedStateId;
    }

    public void setShipToStore(String shipToStore) {
        this.shipToStore = shipToStore;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing matters because the keys below are added conditionally. Without it, a key set
        // on an earlier call would survive after its field was emptied.
        paramsMap.clear();
        appendParameter("addressNickname", addressNickname);
        // Each optional value is skipped when it is null or "". For example, with only
        // addressNickname and locationId set, the map ends up holding just the "addressNickname"
        // and "locationId" keys.
        if (!TextUtils.isEmpty(eventId)) {
            appendParameter("eventId", eventId);
        }
        if (!TextUtils.isEmpty(eventRecipientIndex)) {
            appendParameter("eventRecipientIndex", eventRecipientIndex);
        }
        if (!TextUtils.isEmpty(addressId)) {
            appendParameter("addressId", addressId);
        }
        if (!TextUtils.isEmpty(profileAddress)) {
            appendParameter("profileAddress", profileAddress);
        }
        if (!TextUtils.isEmpty(locationId)) {
            appendParameter("locationId", locationId);
        }
        if (!TextUtils.isEmpty(selectedStateId)) {
            appendParameter("selectedStateId", selectedStateId);
        }
        if (!TextUtils.isEmpty(shipToStore)) {
            appendParameter("shipToStore", shipToStore);
        }
        return paramsMap;
    }
}
