/*
 * Groups four nested parts of one card summary (card info, balance, paperless setting and status),
 * each read from or written to JSON under the key in its annotation, and prints itself as JSON
 * through toString.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CardSummaryList {

    @SerializedName("cardInfo")
    private CardInfo cardInfo;
    @SerializedName("cardBalance")
    private CardBalance cardBalance;
    @SerializedName("paperless")
    private Paperless paperless;
    @SerializedName("status")
    private Status status;

    @SerializedName("cardInfo")
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @SerializedName("cardInfo")
    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    @SerializedName("cardBalance")
    public CardBalance getCardBalance() {
        return cardBalance;
    }

    @SerializedName("cardBalance")
    public void setCardBalance(CardBalance cardBalance) {
        this.cardBalance = cardBalance;
    }

    @SerializedName("paperless")
    public Paperless getPaperless() {
        return paperless;
    }

    @SerializedName("paperless")
    public void setPaperless(Paperless paperless) {
        this.paperless = paperless;
    }

    @SerializedName("status")
    public Status getStatus() {
        return status;
    }

    @SerializedName("status")
    public void setStatus(Status status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Each call builds a new Gson with default settings. Keys come from the annotations and
        // null fields are left out, so an instance with only status set prints as
        // {"status":{...}}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
