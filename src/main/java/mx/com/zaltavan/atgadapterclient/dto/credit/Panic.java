/*
 * Holds the "status" and "cardLock" string values of a JSON object, mapped by Gson through the
 * annotations. Both stay null when their keys are missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class Panic {

    @SerializedName("status")
    private String status;

    @SerializedName("cardLock")
    private String cardLock;

    public String getCardLock() {
        return cardLock;
    }

    public String getStatus() {
        return status;
    }

    public void setCardLock(String cardLock) {
        this.cardLock = cardLock;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
