/*
 * Describes one page of an event's product listing: the event, whether to show everything,
 * filters, price order, page number and search keyword. getParams clears the inherited paramsMap,
 * adds six entries and returns BaseParams.getParams. The filter list is not sent as a list but as
 * JSON text built with Gson by getStringFilteringParameters.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EventPageParams extends BaseParams {

    private String eventId;
    private boolean isShowAll;
    /**
     * There is a setter for this list but no getter; it leaves the object only as JSON.
     */
    private List<FilteringType> filteringParameters;
    private String priceOrder;
    private String currentPage;
    private String searchKeyword;

    /**
     * The no-argument constructor leaves isShowAll false and every other field null until set.
     */
    public EventPageParams() {
    }

    public EventPageParams(String eventId, boolean isShowAll) {
        this.eventId = eventId;
        this.isShowAll = isShowAll;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public Map<String, String> getParams() {

        paramsMap.clear();
        appendParameter("eventId", eventId);
        // isShowAll is passed as a boolean, while the price order and the current page are strings
        // passed exactly as set.
        appendParameter("isShowAll", isShowAll);
        appendParameter("filteringParameters", getStringFilteringParameters());
        appendParameter("priceOrder", priceOrder);
        appendParameter("currentPage", currentPage);
        appendParameter("searchKeyword", searchKeyword);

        return super.getParams();
    }

    /**
     * Returns the filtering parameters as JSON, or null when there are none
     * or they cannot be serialized.
     */
    public String getStringFilteringParameters(){
        String filterings = null;
        try {
            // A null list and an empty list both skip Gson, so an empty filter selection is sent
            // the same way as no filters. A list with elements becomes a JSON array string with
            // one element per entry.
            if (filteringParameters != null && !filteringParameters.isEmpty()) {
                Gson gson = new Gson();
                filterings = gson.toJson(filteringParameters);
            }
        }catch (Exception e){
            filterings = null;
        }
        return filterings;
    }

    public void setFilteringParameters(List<FilteringType> filteringParameters) {
        this.filteringParameters = filteringParameters;
    }

    public String getPriceOrder() {
        return this.priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getSearchKeyword() {
        return this.searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
