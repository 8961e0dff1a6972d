/*
 * Collects the query parameters for one request: a record count, a login flag and, when it has
 * text, a visitor id.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ErrorParams extends BaseParams {

    private Integer numOfRecs;

    private boolean loggedIn;

    private String visitorid;

    public ErrorParams() {
    }

    public Integer getNumOfRecs() {
        return numOfRecs;
    }

    public void setNumOfRecs(Integer numOfRecs) {
        this.numOfRecs = numOfRecs;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public void setVisitorid(String visitorid) {
        this.visitorid = visitorid;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first drops entries from any earlier call, so the result reflects only the
        // current fields; the returned map is this same field and is emptied again by the next
        // call.
        super.paramsMap.clear();

        // numOfRecs and loggedIn are passed on every call, numOfRecs even when null; loggedIn is
        // false unless set.
        appendParameter("numOfRecs", numOfRecs);
        appendParameter("loggedIn", loggedIn);

        if (!TextUtils.isEmpty(visitorid)) {
            appendParameter("gbi_visitorId", visitorid);
        }

        return paramsMap;
    }
}
