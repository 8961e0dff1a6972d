/*
 * Groups data read from one JSON object: type, status, customer and card ids, flagUnblock,
 * typeRisk, customerType, a nested CurrentBalance and a list of Plazo entries under the key
 * months. Gson fills the nested object and the list from the JSON structure, and the getters hand
 * back the stored references unchanged.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlexPayments {

    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("currentBalance")
    private CurrentBalance currentBalance;
    @SerializedName("cardId")
    private String cardId;
    /**
     * A String, separate from the boolean unblock inside CurrentBalance. No code here links the
     * two.
     */
    @SerializedName("flagUnblock")
    private String flagUnblock;
    @SerializedName("typeRisk")
    private String typeRisk;
    /**
     * Gson builds a List of Plazo from the JSON array. getMonths returns this same list, so
     * changes made through it change this object, and it is null when the key is absent.
     */
    @SerializedName("months")
    private List<Plazo> months;
    @SerializedName("customerType")
    private String customerType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public CurrentBalance getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(CurrentBalance currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFlagUnblock() {
        return flagUnblock;
    }

    public void setFlagUnblock(String flagUnblock) {
        this.flagUnblock = flagUnblock;
    }

    public String getTypeRisk() {
        return typeRisk;
    }

    public void setTypeRisk(String typeRisk) {
        this.typeRisk = typeRisk;
    }

    public List<Plazo> getMonths() {
        return months;
    }

    public void setMonths(List<Plazo> months) {
        this.months = months;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
