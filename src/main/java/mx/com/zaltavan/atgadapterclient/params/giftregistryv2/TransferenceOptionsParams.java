/*
 * Carries the options for a gift-registry transference query and flattens them into string
 * parameters. getParams clears the inherited paramsMap and then appends the event and owner ids.
 * It adds the transference type translated through the nested enum to its lowercase text, and the
 * two wallet flags as "true" or "false", before returning the base class's map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class TransferenceOptionsParams extends BaseParams {

    private String eventId;
    private TransferenceType type;
    private String eventOwnerId;
    private boolean activatePhysicalWallet;
    private boolean activeDigitalWallet;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        appendParameter("eventId", eventId);
        // setType must be called before getParams, because a null type throws NullPointerException
        // here before the remaining keys are appended.
        appendParameter("type", type.getType());
        appendParameter("eventOwnerId", eventOwnerId);
        // The ternary writes the lowercase words "true" or "false", the same text String.valueOf
        // would give for a boolean.
        appendParameter("activatePhysicalWallet", activatePhysicalWallet ? "true" : "false");
        appendParameter("activeDigitalWallet", activeDigitalWallet ? "true" : "false");

        return super.getParams();
    }

    public String getEventOwnerId() {
        return eventOwnerId;
    }

    public void setEventOwnerId(String eventOwnerId) {
        this.eventOwnerId = eventOwnerId;
    }

    public boolean isActivatePhysicalWallet() {
        return activatePhysicalWallet;
    }

    public void setActivatePhysicalWallet(boolean activatePhysicalWallet) {
        this.activatePhysicalWallet = activatePhysicalWallet;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public TransferenceType getType() {
        return type;
    }

    public void setType(TransferenceType type) {
        this.type = type;
    }

    public boolean isActiveDigitalWallet() {
        return activeDigitalWallet;
    }

    public void setActiveDigitalWallet(boolean activeDigitalWallet) {
        this.activeDigitalWallet = activeDigitalWallet;
    }

    /**
     * Maps each constant to the text that getParams sends: PARTIAL gives "partial" and CLOSURE
     * gives "closure". The constant's name() is not what goes into the map.
     */
    public enum TransferenceType {
        PARTIAL("partial"),
        CLOSURE("closure");
        private final String type;

        TransferenceType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
