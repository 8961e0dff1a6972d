/*
 * Gathers optional inputs used by gift registry event requests and turns only the ones that are
 * set into request parameters. The inputs are profile, event name, gift item, SKU, message, event,
 * store, search keyword and notification. getParams clears the inherited paramsMap, adds an entry
 * for each non-null field and then returns BaseParams.getParams, so a field left null produces no
 * key at all.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreateEventParams extends BaseParams {

    private String profileId;
    private String eventName;
    private String giftItemId;
    private String skuId;
    private String message;
    private String eventId;
    private String storeId;
    /**
     * There are two profile fields, sent under different keys: profileId goes out as "profile-id"
     * and profile_id as "profileId", so setting both yields two entries.
     */
    private String profile_id;
    private String searchKeyword;
    private String notificationId;

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        this.message = mMessage;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getGiftItemId() {
        return giftItemId;
    }

    public void setGiftItemId(String giftItemId) {
        this.giftItemId = giftItemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public Map<String, String> getParams() {
        // Each value is guarded by a null check. For example, a call with only eventId and storeId
        // set leaves just "eventId" and "store-id" in the map. An empty string is not null, so it
        // is still added.
        paramsMap.clear();
        if (profileId != null) {
            paramsMap.put("profile-id", profileId);
        }

        if (eventName != null) {
            // The event name is sent under the key "event-type", not under a key that matches the
            // field name.
            paramsMap.put("event-type", eventName);
        }

        if (eventId != null) {
            paramsMap.put("eventId", eventId);
        }

        if (giftItemId != null) {
            paramsMap.put("giftItemId", giftItemId);
        }

        if (message != null) {
            paramsMap.put("message", message);
        }

        if (skuId != null) {
            paramsMap.put("skuId", skuId);
        }

        if (storeId != null) {
            paramsMap.put("store-id", storeId);
        }

        if (searchKeyword != null) {
            paramsMap.put("searchKeyword", searchKeyword);
        }

        if (profile_id != null) {
            paramsMap.put("profileId", profile_id);
        }

        if (notificationId != null) {
            paramsMap.put("notificationId", notificationId);
        }

        return super.getParams();
    }

}
