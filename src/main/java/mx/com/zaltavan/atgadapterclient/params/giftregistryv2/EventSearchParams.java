/*
 * Holds the criteria of a gift registry event search: first name or nickname, last or paternal
 * name, mother's name, event date and type, event number, and paging. getParams clears the
 * inherited paramsMap, adds all eight values under keys that match the field names and returns
 * BaseParams.getParams. The class also implements Serializable, and all of its own fields are
 * strings.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.io.Serializable;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EventSearchParams extends BaseParams implements Serializable {

    private String firstNameOrNickName;
    private String lastNameOrPaternalName;
    private String motherName;
    private String eventDate;
    private String eventType;
    /**
     * The page number and results per page are kept and sent as strings, so callers format them,
     * for example "2" and "20"; nothing here parses or bounds them.
     */
    private String pageNum;
    private String resultsPerPage;

    private String eventNumber;

    public String getFirstNameOrNickName() {
        return firstNameOrNickName;
    }

    public void setFirstNameOrNickName(String firstNameOrNickName) {
        this.firstNameOrNickName = firstNameOrNickName;
    }

    public String getLastNameOrPaternalName() {
        return lastNameOrPaternalName;
    }

    public void setLastNameOrPaternalName(String lastNameOrPaternalName) {
        this.lastNameOrPaternalName = lastNameOrPaternalName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getResultsPerPage() {
        return resultsPerPage;
    }

    public void setResultsPerPage(String resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    @Override
    public Map<String, String> getParams() {

        // Clearing first matters when the same search object is reused for another page: only the
        // current eight values are sent.
        paramsMap.clear();
        appendParameter("firstNameOrNickName", firstNameOrNickName);
        appendParameter("lastNameOrPaternalName", lastNameOrPaternalName);
        appendParameter("motherName", motherName);
        appendParameter("eventDate", eventDate);
        appendParameter("eventType", eventType);
        appendParameter("pageNum", pageNum);
        appendParameter("resultsPerPage", resultsPerPage);
        appendParameter("eventNumber", eventNumber);

        return super.getParams();
    }
}
