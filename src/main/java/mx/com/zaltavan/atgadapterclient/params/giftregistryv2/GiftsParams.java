/*
 * Gathers the parameters for gift item requests on an event registry. eventId is always added, and
 * each of the other seven fields is added only when it is non-null, so one instance can serve
 * calls that need different subsets. The result is the inherited paramsMap itself, returned
 * directly rather than through super.getParams().
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GiftsParams extends BaseParams {

    private String eventId;

    private String giftItemIds;

    private String modeOfDelivery;

    private String addressId;

    /**
     * Sent under the key "giftItemId", not under the field name.
     */
    private String gitItemId;

    private String isFavourite;

    private String modeId;

    private String quantity;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getGiftItemIds() {
        return giftItemIds;
    }

    public void setGiftItemIds(String giftItemIds) {
        this.giftItemIds = giftItemIds;
    }

    public String getModeOfDelivery() {
        return modeOfDelivery;
    }

    public void setModeOfDelivery(String modeOfDelivery) {
        this.modeOfDelivery = modeOfDelivery;
    }

    public String getGitItemId() {
        return gitItemId;
    }

    public void setGitItemId(String gitItemId) {
        this.gitItemId = gitItemId;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first drops keys from a previous call, which matters because the optional keys
        // differ between calls: after a call with quantity "2", setting quantity to null removes
        // quantity from the next map.
        paramsMap.clear();

        appendParameter("eventId", eventId);
        // The null checks skip unset fields; an empty string is not null, so it is still added.
        if(giftItemIds!=null) {
            appendParameter("giftItemIds", giftItemIds);
        }
        if(modeOfDelivery!=null) {
            appendParameter("modeOfDelivery", modeOfDelivery);
        }
        if(addressId!=null){
            appendParameter("addressId", addressId);
        }
        if(gitItemId!=null){
            appendParameter("giftItemId", gitItemId);
        }
        if(isFavourite!=null){
            appendParameter("isFavourite", isFavourite);
        }
        if(quantity!=null){
            appendParameter("quantity", quantity);
        }
        if(modeId!=null){
            appendParameter("modeId", modeId);
        }

        return paramsMap;
    }
}
