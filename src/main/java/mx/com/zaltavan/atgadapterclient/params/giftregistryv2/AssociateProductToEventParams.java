/*
 * Collects ten text values that link a commerce item to a gift registry event: event number, type
 * and date, recipient index, two celebrity names, owner name, catalog reference and a message.
 * Unlike the other parameter classes here, getParams writes straight into the inherited paramsMap.
 * It then returns that map itself, not the result of BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AssociateProductToEventParams extends BaseParams {

    /**
     * The nine identifiers share one declaration; message is declared on its own but is handled
     * the same way.
     */
    private String commerceItemId, eventNumber, eventType, recipientIndex,
            eventDate, celebrity1, celebrity2, ownerName,catalogRefId;

    private String message;

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getCelebrity1() {
        return celebrity1;
    }

    public void setCelebrity1(String celebrity1) {
        this.celebrity1 = celebrity1;
    }

    public String getCelebrity2() {
        return celebrity2;
    }

    public void setCelebrity2(String celebrity2) {
        this.celebrity2 = celebrity2;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCatalogRefId() {
        return catalogRefId;
    }

    public void setCatalogRefId(String catalogRefId) {
        this.catalogRefId = catalogRefId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Map<String, String> getParams() {
        // put is called for all ten keys whether or not each field was set, with no null check and
        // no call to appendParameter.
        paramsMap.clear();
        paramsMap.put("commerceItemId", commerceItemId);
        paramsMap.put("eventNumber", eventNumber);
        paramsMap.put("eventType", eventType);
        paramsMap.put("recipientIndex", recipientIndex);
        paramsMap.put("eventDate", eventDate);
        paramsMap.put("celebrity1", celebrity1);
        paramsMap.put("celebrity2", celebrity2);
        paramsMap.put("ownerName", ownerName);
        paramsMap.put("catalogRefId", catalogRefId);
        paramsMap.put("message", message);

        // The shared map object itself is returned, so a caller that keeps it sees its contents
        // cleared and rewritten on the next getParams call on this instance.
        return paramsMap;
    }
}
