/*
 * Supplies the card, biller, service number and amount values that fill a balance URL template.
 * Setters only store strings. The map is built on each getDynamicUrlParams call, which clears the
 * inherited dynamicUrlParams, writes the entries and returns the base class result, so changes
 * made after one call appear in the next.
 */
package mx.com.zaltavan.atgadapterclient.params.credit.hub;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Fills the {cardId}, {billerId}, {serviceNumber} and {amount} URL placeholders. Null values become empty
 * strings, so each key is always present.
 */
public class BalanceParams extends BaseParams {

    private static final String DYNAMIC_CARD_ID = "{cardId}";
    private static final String DYNAMIC_BILLER_ID = "{billerId}";
    private static final String DYNAMIC_SERVICE_NUMBER = "{serviceNumber}";

    private static final String DYNAMIC_AMOUNT = "{amount}";

    /**
     * amount is held as a string and passed through unchanged, with no numeric parsing or
     * formatting here.
     */
    private String amount;
    private String cardId;
    private String billerId;
    private String serviceNumber;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        // Clearing first means the map holds exactly these four keys after the call, whatever was
        // put in it before.
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_CARD_ID, cardId == null ? "" : cardId);
        dynamicUrlParams.put(DYNAMIC_BILLER_ID, billerId == null ? "" : billerId);
        dynamicUrlParams.put(DYNAMIC_SERVICE_NUMBER, serviceNumber == null ? "" : serviceNumber);
        dynamicUrlParams.put(DYNAMIC_AMOUNT, amount == null ? "" : amount);
        return super.getDynamicUrlParams();
    }
}
