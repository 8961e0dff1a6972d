/*
 * Collects up to five values for a registry PDF request and adds only those that are present.
 * Unlike most sibling classes, it writes straight into paramsMap with put instead of
 * appendParameter.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PDFDefaultParams extends BaseParams {

    private String profileId;

    private String eventId;

    private String eventType;   //Type of gift registry

    private String eventDate;

    private String emailId;

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @Override
    public Map<String, String> getParams() {

        // Cleared first, so a value that was set for an earlier call and later emptied does not
        // linger.
        paramsMap.clear();

        // TextUtils.isEmpty treats both null and "" as empty, so an unset or blank field leaves
        // its key out; profileId goes under the hyphenated key "profile-id".
        if (!TextUtils.isEmpty(profileId))
            paramsMap.put("profile-id", profileId);

        if (!TextUtils.isEmpty(eventId))
            paramsMap.put("eventId", eventId);

        if (!TextUtils.isEmpty(eventType))
            paramsMap.put("eventType", eventType);

        if (!TextUtils.isEmpty(eventDate))
            paramsMap.put("eventDate", eventDate);

        if (!TextUtils.isEmpty(emailId))
            paramsMap.put("emailId", emailId);

        return super.getParams();
    }
}
