/*
 * Describes seating a guest at an event table or taking the guest off it, using the event, table,
 * guest, companion, owner and seat number plus the action. getParams clears the inherited
 * paramsMap, adds the seven values under keys that match the field names and returns
 * BaseParams.getParams. The action enum turns into the lowercase word sent in the action entry.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AssignmentGuestTableParams extends BaseParams {

    private String eventId;
    private String tableId;
    private String guestId;
    private String companionId;
    private String ownerId;
    private AssigmentAction action;
    private String seatNumber;

    @Override
    public Map<String, String> getParams() {
        // Clearing first drops entries left by a previous call on the same object.
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("tableId", tableId);
        appendParameter("guestId", guestId);
        appendParameter("companionId", companionId);
        appendParameter("ownerId", ownerId);
        // action must be set before getParams is called, since its text is read directly: ASSIGN
        // becomes "assign" and REMOVE becomes "remove".
        appendParameter("action", action.getAction());
        appendParameter("seatNumber", seatNumber);
        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public AssigmentAction getAction() {
        return action;
    }

    public void setAction(AssigmentAction action) {
        this.action = action;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    /**
     * The two seat operations, each paired with the lowercase text the request carries.
     */
    public enum AssigmentAction {
        ASSIGN("assign"),
        REMOVE("remove");

        private String action;

        private AssigmentAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }
}
