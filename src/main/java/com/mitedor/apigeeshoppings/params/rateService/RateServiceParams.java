/*
 * Builds the body of a rating request for a ticket as a nested JSON string in toString. It also
 * supplies a query map and a URL placeholder value from the same ticket id. Ticket and survey
 * details are written under "information", and the response and suggestion go in a single object
 * inside a "responses" array. getParams and getDynamicUrlParams each clear the shared map from the
 * base class before refilling it, so earlier calls leave nothing behind.
 */
package com.mitedor.apigeeshoppings.params.rateService;

import android.text.TextUtils;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;
import java.util.Map;

public class RateServiceParams extends BaseParams {

    private static final String DYNAMIC_ITEM_ID = "{{ticketId}}";

    private String id;
    private String idTicket;
    private String folioTicket;
    private String sendDate;
    private String answerDate;
    private String email;
    /**
     * response and suggestion start empty and the other fields start null. Both count as unset and
     * are skipped by toString.
     */
    private String response = "";
    private String suggestion = "";


    public RateServiceParams() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdTicket() {
        return idTicket;
    }

    public void setIdTicket(String idTicket) {
        this.idTicket = idTicket;
    }

    public String getFolioTicket() {
        return folioTicket;
    }

    public void setFolioTicket(String folioTicket) {
        this.folioTicket = folioTicket;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public String toString() {
        String res = "{\"information\":{";
        res = !TextUtils.isEmpty(id) ? res += "\"id\":" + "\"" + id + "\"," : res;
        res = !TextUtils.isEmpty(idTicket) ? res += "\"idTicket\":" + "\"" + idTicket + "\"," : res;
        res = !TextUtils.isEmpty(folioTicket) ? res += "\"folioTicket\":" + "\"" + folioTicket + "\"," : res;
        // sendDate is always written. When it is unset, the answerDate value takes its place, and
        // if that is null too, Java string concatenation writes null inside the quotes.
        res += !TextUtils.isEmpty(sendDate) ? "\"sendDate\":" + "\"" + sendDate + "\"," : "\"sendDate\":" + "\"" + answerDate + "\",";
        res = !TextUtils.isEmpty(answerDate) ? res += "\"answerDate\":" + "\"" + answerDate + "\"," : res;
        res = !TextUtils.isEmpty(email) ? res += "\"email\":" + "\"" + email + "\"," : res;
        res += "\"responses\":[{";
        res = !TextUtils.isEmpty(response) ? res += "\"response\":" + "\"" + response + "\"," : res;
        res = !TextUtils.isEmpty(suggestion) ? res += "\"suggestion\":" + "\"" + suggestion + "\"," : res;
        // Only the last entry of the responses object can leave a trailing comma, since every
        // information entry is followed by "responses". If neither response nor suggestion is set,
        // the array holds one empty object, [{}].
        res = res.charAt(res.length() -1) == ',' ? res.substring(0, res.length() -1) : res;
        res += "}]";
        res += "}}";
        return res;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // ticketId is added only when non-empty, while surveyCompleted is always "true".
        if(idTicket != null && !idTicket.isEmpty()){
            paramsMap.put("ticketId", idTicket);
        }
        paramsMap.put("surveyCompleted", "true");

        return super.getParams();
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        // A null idTicket maps the placeholder to an empty string.
        dynamicUrlParams.put(DYNAMIC_ITEM_ID, ((idTicket != null) ? (idTicket) : ""));
        return super.getDynamicUrlParams();
    }
}
