/*
 * Builds the parameters for a purchased-items listing: event id, type, a show-all flag, the page
 * number, and filter and sort lists. The two lists are turned into JSON text with Gson before they
 * are added, so the whole request fits the String-to-String map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PurchasedItemsDetailsParams extends BaseParams {

    private String eventId;

    private String type;

    /**
     * Primitive fields default to false and 0 when never set, so showAll and currentPage are
     * always sent, for example as "false" and "0".
     */
    private boolean showAll;

    private int currentPage;

    private List<FilteringType> filteringParameters;

    private List<FilteringType> sortingParameters;

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();

        appendParameter("eventId", eventId);
        appendParameter("type", type);
        appendParameter("showAll", String.valueOf(showAll));
        appendParameter("currentPage", String.valueOf(currentPage));
        appendParameter("filteringParameters", getStringFilteringParameters());
        appendParameter("sortingParameters", getStringSortingParameters());

        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns null when no filters were set and otherwise the list serialized as a JSON array; an
     * empty list gives "[]".
     */
    public String getStringFilteringParameters() {
        if(filteringParameters==null){
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(filteringParameters);
    }

    public void setFilteringParameters(List<FilteringType> filteringParameters) {
        this.filteringParameters = filteringParameters;
    }

    /**
     * Applies the same conversion as for filters to the sorting list.
     */
    public String getStringSortingParameters() {
        if(sortingParameters==null){
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(sortingParameters);
    }

    public void setSortingParameters(List<FilteringType> sortingParameters) {
        this.sortingParameters = sortingParameters;
    }
}
