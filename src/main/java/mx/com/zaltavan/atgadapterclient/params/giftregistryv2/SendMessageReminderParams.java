/*
 * Carries a reminder message for an event, together with attendance and companion options and the
 * ids of the guests and companions it is meant for. The class exposes only setters, and
 * getParams() writes all six values as Strings into the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SendMessageReminderParams extends BaseParams {

    private String eventId;
    private String reminderMessage;
    private String confirmAttendance;
    private String allowAddingCompanion;
    /**
     * guestIds and companionIds are sent as given, with no brackets added, unlike in
     * RemoveGuestParams.
     */
    private String guestIds;
    private String companionIds;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setReminderMessage(String reminderMessage) {
        this.reminderMessage = reminderMessage;
    }

    public void setConfirmAttendance(String confirmAttendance) {
        this.confirmAttendance = confirmAttendance;
    }

    public void setAllowAddingCompanion(String allowAddingCompanion) {
        this.allowAddingCompanion = allowAddingCompanion;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public void setCompanionIds(String companionIds) {
        this.companionIds = companionIds;
    }

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("reminderMessage", reminderMessage);
        appendParameter("confirmAttendance", confirmAttendance);
        // The key is the plural "allowAddingCompanions", although the field and setter use the
        // singular.
        appendParameter("allowAddingCompanions", allowAddingCompanion);
        appendParameter("guestIds", guestIds);
        appendParameter("companionIds", companionIds);

        return super.getParams();
    }

}
