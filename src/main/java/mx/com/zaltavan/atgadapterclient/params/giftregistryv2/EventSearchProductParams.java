/*
 * Describes a keyword product search within one event. getParams clears the inherited paramsMap,
 * adds the event id, the keyword and the isShowAll flag, and returns BaseParams.getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EventSearchProductParams extends BaseParams {

    private String eventId;
    private String searchKeyword;
    private boolean isShowAll;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("searchKeyword", searchKeyword);
        // The flag goes in as a boolean, and it is false on a new instance until setShowAll is
        // called.
        appendParameter("isShowAll", isShowAll);
        return super.getParams();
    }
}
