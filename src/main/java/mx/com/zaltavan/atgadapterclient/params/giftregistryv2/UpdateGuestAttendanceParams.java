/*
 * Holds an event id, guest and companion ids each passed as a single string, and an attendance
 * status, and flattens them into a parameter map. getParams clears the inherited paramsMap, wraps
 * each id string in square brackets so it reads as a list, and returns the base class's map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class UpdateGuestAttendanceParams extends BaseParams {

    private String eventId;

    /**
     * The caller supplies only the list contents, for example "g1,g2", because getParams adds the
     * surrounding brackets itself.
     */
    private String guestIds;

    private String companionIds;

    private String attendanceStatus;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public String getCompanionIds() {
        return companionIds;
    }

    public void setCompanionIds(String companionIds) {
        this.companionIds = companionIds;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        // Concatenation turns "g1,g2" into "[g1,g2]". Input that already has brackets becomes
        // "[[...]]", and a null field becomes "[null]".
        appendParameter("guestIds", "[" + guestIds + "]");
        appendParameter("companionIds", "[" + companionIds + "]");
        appendParameter("attendanceStatus", attendanceStatus);
        return super.getParams();
    }
}
