/*
 * Wraps the list of card summaries from one JSON response together with a flag that says whether a
 * don't-share alert should be shown.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CreditCardsInfo extends AtgAdapterDto {

    /**
     * Starts as null, and showDontShareAlert starts as false. Because the class keeps its default
     * no-argument constructor, Gson keeps these starting values when a key is absent from the
     * JSON.
     */
    @SerializedName("cardSummaryList")
    private List<CardSummaryList> cardSummaryList = null;
    @SerializedName("showDontShareAlert")
    private boolean showDontShareAlert = false;

    @SerializedName("cardSummaryList")
    public List<CardSummaryList> getCardSummaryList() {
        return cardSummaryList;
    }

    @SerializedName("cardSummaryList")
    public void setCardSummaryList(List<CardSummaryList> cardSummaryList) {
        this.cardSummaryList = cardSummaryList;
    }

    public boolean isShowDontShareAlert() {
        return showDontShareAlert;
    }

    public void setShowDontShareAlert(boolean showDontShareAlert) {
        this.showDontShareAlert = showDontShareAlert;
    }
}
