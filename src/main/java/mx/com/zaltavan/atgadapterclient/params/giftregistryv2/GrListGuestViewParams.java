package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GrListGuestViewParams extends BaseParams {

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("priceRange")
    private String priceRange;
    @SerializedName("showAll")
    private boolean showAll;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("categoryId", categoryId);
        appendParameter("currentPage", currentPage);
        appendParameter("eventId", eventId);
        appendParameter("priceRange", priceRange);
        appendParameter("showAll", showAll);
        return paramsMap;
    }
}
